/*
 * Wraps a single android.hardware.Camera and tracks whether its preview is running and whether the
 * torch was last requested on. Callers open the camera first. While it is closed most setters
 * silently do nothing, but the preview-callback and preview-size methods throw CameraException
 * with CAMERA_NOT_INIT. A typical order is openCamera, setCameraPreviewSurface, a size method,
 * startPreview, then closeCamera, which releases the device and resets both flags so openCamera
 * can acquire it again.
 */
package com.solrino.cpass.utils.camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraManager {

	private Camera myCamera = null;
	/**
	 * Kept in step with startPreview and stopPreview so the preview is stopped only when it is
	 * running.
	 */
	private boolean isPreview = false;
	private boolean isFlashOn = false;

	/**
	 * On a camera that is already open, this stops any running preview and keeps the same Camera
	 * object instead of opening it again.
	 */
	public void openCamera() throws CameraException {

		//停止前一次预览
		if (isPreview && myCamera != null) {
			myCamera.stopPreview();
			isPreview = false;
		}

		//打开摄像头
		if (myCamera == null) {
			try {
				// With no argument, Camera.open opens the first back-facing camera; any exception,
				// such as the device being held elsewhere, is reported as CAMERA_CAN_NOT_CONNECT.
				myCamera = Camera.open();
			} catch (Exception e) {
				throw new CameraException(CameraException.CAMERA_CAN_NOT_CONNECT);
			}
		}
	}

	/**
	 * Returns null while the camera is closed.
	 */
	public Camera.Parameters getCameraParameters() {
		Camera.Parameters p = null;
		if (myCamera != null)
			p = myCamera.getParameters();
		return p;
	}

	public void setCameraParameters(Camera.Parameters p) {
		if (myCamera != null)
			myCamera.setParameters(p);
	}

	public void setRotateDegrees(int degrees) {
		if (myCamera != null)
			myCamera.setDisplayOrientation(degrees);
	}

	/**
	 * Passing null starts one auto-focus pass with no completion callback.
	 */
	public void cameraFocus() {
		if (myCamera != null)
			myCamera.autoFocus(null);
	}

	/**
	 * 关闭摄像头
	 */
	public void closeCamera() {
		if (myCamera != null) {
			if (isPreview)
				myCamera.stopPreview();
			// The preview is stopped and callbacks are detached before release; the field is then
			// nulled so the next openCamera opens a fresh instance.
			myCamera.setOneShotPreviewCallback(null);
			myCamera.setPreviewCallback(null);
			myCamera.release();
			myCamera=null;
			isFlashOn = false;//释放摄像头时闪光灯随之关闭

		}
		
		// Resets the flag even when no camera was open.
		if (isPreview)
			isPreview = false;
	}

	public void setCameraPreviewSurface(SurfaceHolder mySurface)
			throws IOException {
		if (myCamera != null)
			myCamera.setPreviewDisplay(mySurface);
	}

	public void setCameraPreviewCallBack(Camera.PreviewCallback previewCallBack)
			throws CameraException {
		if (myCamera != null) {
			myCamera.setPreviewCallback(previewCallBack);
		} else {
			throw new CameraException(CameraException.CAMERA_NOT_INIT);
		}

	}

	public void startPreview() {
		if (myCamera != null) {
			myCamera.startPreview();
			isPreview = true;
		}

	}

	public void stopPreview() {
		if (myCamera != null) {
			myCamera.stopPreview();
			isPreview = false;
		}
	}

	/**
	 * Chooses the largest supported preview size by height, breaks ties by width, and applies it
	 * at once.
	 */
	public void setBestCameraPreviewSize() throws CameraException {
		if (myCamera == null) {
			throw new CameraException(CameraException.CAMERA_NOT_INIT);
		} else {

			Camera.Parameters parameters = myCamera.getParameters();
			List<Camera.Size> psizeList = parameters.getSupportedPreviewSizes();

			if (psizeList != null && psizeList.size() > 0) {

				// Ascending sort by height, then width, so the last entry is the largest. For
				// 640x480, 1280x720 and 960x720 the order becomes 640x480, 960x720, 1280x720, and
				// 1280x720 is chosen.
				Collections.sort(psizeList, new Comparator<Camera.Size>() {
					public int compare(final Camera.Size a, final Camera.Size b) {
						int off = a.height - b.height;
						if (off == 0)
							off = a.width - b.width;

						return off;
					}
				});

				Camera.Size size = psizeList.get(psizeList.size() - 1);
				parameters.setPreviewSize(size.width, size.height);
				myCamera.setParameters(parameters);
			}
		}

	}

	//人脸抓拍 适应编码
	public void setFaceCameraPreviewSize() throws CameraException {
		if (myCamera == null) {
			throw new CameraException(CameraException.CAMERA_NOT_INIT);
		} else {

			Camera.Parameters parameters = myCamera.getParameters();
			List<Camera.Size> psizeList = parameters.getSupportedPreviewSizes();

			if (psizeList != null && psizeList.size() > 0) {

				Collections.sort(psizeList, new Comparator<Camera.Size>() {
					public int compare(final Camera.Size a, final Camera.Size b) {
						int off = a.height - b.height;
						if (off == 0)
							off = a.width - b.width;

						return off;
					}
				});

				Camera.Size size = psizeList.get(psizeList.size() - 1);
				parameters.setPreviewSize(size.width,size.height);
				// Same largest-size choice as setBestCameraPreviewSize, with exposure compensation
				// also set to 0, the neutral value.
				parameters.setExposureCompensation(0);
				myCamera.setParameters(parameters);
			}
		}

	}

	/**
	 * Walks the sizes from smallest to largest and applies the first one that is exactly 640x480
	 * or has a height strictly between 400 and 800; if none matches, the parameters are left
	 * unchanged.
	 */
	public void setCameraPreviewSize_640_480() throws CameraException {
		if (myCamera == null) {
			throw new CameraException(CameraException.CAMERA_NOT_INIT);
		} else {

			Camera.Parameters parameters = myCamera.getParameters();
			List<Camera.Size> psizeList = parameters.getSupportedPreviewSizes();

			if (psizeList != null && psizeList.size() > 0) {

				Collections.sort(psizeList, new Comparator<Camera.Size>() {
					public int compare(final Camera.Size a, final Camera.Size b) {
						int off = a.height - b.height;
						if (off == 0)
							off = a.width - b.width;

						return off;
					}
				});

				// Because the list is ascending, an in-range size smaller than 640x480 wins:
				// 720x405 sorts first and is chosen. With only 176x144 and 800x600 offered,
				// 800x600 is chosen because 600 is in range.
				for (int i = 0; i < psizeList.size(); i++) {
					Camera.Size size=psizeList.get(i);
					if (size.height == 480 && size.width == 640) {
						parameters.setPreviewSize(size.width, size.height);
						myCamera.setParameters(parameters);
						break;

					} else if (size.height > 400 && size.height < 800) {
						parameters.setPreviewSize(size.width, size.height);
						myCamera.setParameters(parameters);
						break;

					}
				}

			}
		}

	}

	/**
	 * Applies the given size without checking it against the supported sizes, which are only
	 * logged.
	 */
	public void setCameraPreviewSize(int width, int height) {

		// 设置预览大小
		Camera.Parameters params = myCamera.getParameters();
		params.getSupportedPreviewSizes();
		String previewSize = params.get("preview-size-values");
		Log.i("previewSize", previewSize);

		params.setPreviewSize(width, height);
		myCamera.setParameters(params);

	}

	/**
	 * isFlashOn is flipped after the helper call whether or not the helper actually changed the
	 * flash mode.
	 */
	public void toggleFlash() {
		if (isFlashOn) {
			turnLightOff();
			isFlashOn = false;
		} else {
			turnLightOn();
			isFlashOn = true;
		}
	}

	/**
	 * Returns with no change if the camera is closed or reports no flash modes; otherwise it sets
	 * torch mode only when the device supports it and it is not already active.
	 */
	private void turnLightOn() {
		if (myCamera == null) {
			return;
		}
		Camera.Parameters parameters = myCamera.getParameters();
		if (parameters == null) {
			return;
		}

		List<String> flashModes = parameters.getSupportedFlashModes();
		// Check if camera flash exists
		if (flashModes == null) {
			return;
		}
		String flashMode = parameters.getFlashMode();
		if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
			// Turn on the flash
			if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				myCamera.setParameters(parameters);
			}
		}
	}

	/**
	 * Mirror of turnLightOn: it sets FLASH_MODE_OFF only when that mode is supported and not
	 * already current.
	 */
	private void turnLightOff() {
		if (myCamera == null) {
			return;
		}

		Camera.Parameters parameters = myCamera.getParameters();
		if (parameters == null) {
			return;
		}

		List<String> flashModes = parameters.getSupportedFlashModes();
		// Check if camera flash exists
		if (null == flashModes) {
			return;
		}
		String flashMode = parameters.getFlashMode();
		if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
			// Turn off the flash
			if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				myCamera.setParameters(parameters);
			}
		}
	}

	/**
	 * Returns the wrapped Camera, or null while it is closed.
	 */
	public Camera getCamera() {
		return myCamera;
	}

}

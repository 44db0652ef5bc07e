/*
 * Checked exception that carries an integer type code for camera failures, with
 * getExceptionDescription mapping each known code to a user-facing message.
 */
package com.solrino.cpass.utils.camera;

/**
 * 摄像头异常
 */
public class CameraException extends Exception {

	public final static int CAMERA_NOT_FOUND = 0;// 摄像头未找到
	public final static int CAMERA_CAN_NOT_CONNECT = 1;// 无法连接到摄像头
	public final static int CAMERA_NOT_INIT = 2;// 摄像头未初始化
	private int CameraExceptionType = -1;// 摄像头异常类型

	public CameraException(int type) {
		this.CameraExceptionType = type;
	}

	public int getCameraExceptionType() {
		return CameraExceptionType;
	}

	public void setCameraExceptionType(int cameraExceptionType) {
		CameraExceptionType = cameraExceptionType;
	}
	
	public String getExceptionDescription() {
		String des = "";
		// Any code other than the three constants, including the initial -1, gives the generic
		// undefined-error text.
		switch (CameraExceptionType) {
		case CAMERA_NOT_FOUND:
			des = "检测不到设备摄像头";
			break;
		case CAMERA_CAN_NOT_CONNECT:
			des = "无法连接到摄像头";
			break;
		case CAMERA_NOT_INIT:
			des = "摄像头未初始化";
			break;
		default:
			des = "未定义错误";
			break;
		}
		return des;
	}

}

// Stand-in for the VCamera SDK's DeviceUtils: screen width and flash support from the platform.
package com.yixia.camera.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isSupportCameraLedFlash(PackageManager pm) {
        return pm != null && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}

// Stand-in for the VCamera SDK's VCamera: keeps the folder recordings go to (with a trailing "/",
// as callers append a name to it).
package com.yixia.camera;

import android.content.Context;

public class VCamera {
    private static String videoCachePath;

    /**
     * Empty here, whereas the SDK sets itself up in this call.
     */
    public static void initialize(Context context) {
    }

    public static void setVideoCachePath(String path) {
        videoCachePath = path.endsWith("/") ? path : path + "/";
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }
}

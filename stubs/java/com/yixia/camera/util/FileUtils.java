// Stand-in for the VCamera SDK's FileUtils: file checks and recursive delete.
package com.yixia.camera.util;

import java.io.File;

public class FileUtils {
    public static boolean checkFile(File f) {
        return f != null && f.exists();
    }

    public static boolean deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
            }
        }
        return dir != null && dir.delete();
    }
}

// Stand-in for toolsfinal's ExternalStorage: whether shared external storage is mounted.
package cn.finalteam.toolsfinal;

import android.os.Environment;

public class ExternalStorage {
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

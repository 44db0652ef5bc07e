/*
 * Deletes files and whole directory trees.
 */
package com.solrino.core.utils;

import java.io.File;

public class FileUtil {

    /** Deletes a file, or a directory with everything in it. */
    public static void delete(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file. Children go first because a non-empty directory
        // cannot be deleted.
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}

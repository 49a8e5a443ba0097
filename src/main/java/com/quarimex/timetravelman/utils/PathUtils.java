/*
 * Gives directory paths for storage. getBasePath ends with a separator; getStoragePath does not.
 */
package com.quarimex.timetravelman.utils;

import android.os.Environment;

import java.io.File;

public class PathUtils {
    /**
     * The external storage root, ending with a separator.
     */
    public static String getBasePath() {
        return SDCardUtils.getSDCardPath();
    }

    /**
     * The public pictures directory, where camera shots are kept; made if it is missing.
     */
    public static String getStoragePath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists, and the path is returned either
        // way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

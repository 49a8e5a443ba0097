/*
 * Returns storage paths from Environment. Only getSDCardPath appends a separator, so callers can
 * add a file name to it directly.
 */
package com.quarimex.timetravelman.utils;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {
    /**
     * The external storage root, ending with a separator.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * The device's data directory.
     */
    public static String getDataPath() {
        return Environment.getDataDirectory().getAbsolutePath();
    }
}

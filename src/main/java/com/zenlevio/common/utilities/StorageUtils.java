package com.zenlevio.common.utilities;

import android.content.Context;

import java.io.File;

/**
 * Where the app may write its temporary files.
 */
public class StorageUtils {

    /**
     * The external cache directory when there is one, else the internal cache directory. The
     * directory exists on return.
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }
}

/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively; the two directories themselves are kept, and only their contents are counted and
 * deleted.
 */
package com.example.txjfc.utils.zxfUtils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and removal of the app's cache directories (internal and external). */
public class ClearCache {

    /** Total size of the cache directories, e.g. "0 k", "12.50 k", "3.20 M". */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /** Deletes everything in the cache directories. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before their own delete, since File.delete fails on a non-empty
            // directory.
            deleteContents(child);
            child.delete();
        }
    }

    private static String getFormatSize(long bytes) {
        // Units step by 1024: 12800 bytes gives kb 12.5 and "12.50 k", and anything under 1024
        // bytes gives "0 k".
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0 k";
        }
        if (kb < 1024) {
            // Locale.US keeps a dot as the decimal separator whatever the device language.
            return String.format(Locale.US, "%.2f k", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2f M", mb);
        }
        return String.format(Locale.US, "%.2f G", mb / 1024);
    }
}

/*
 * getCacheSize and cleanAllCache both walk the folder list from cacheDirs. Sizes are summed
 * recursively over every file and then formatted in steps of 1024.
 */
package base.com.jack.baselibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders: the internal cache and, when the external
 * storage is mounted, the external one.
 */
public class FileCacheUtil {

    /**
     * Total size of the cache folders, e.g. "0.00B", "12.50KB", "3.20MB".
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += sizeOf(dir);
        }
        return formatSize(size);
    }

    /**
     * Deletes everything inside the cache folders; the folders themselves stay.
     */
    public static void cleanAllCache(Context context) {
        for (File dir : cacheDirs(context)) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    private static File[] cacheDirs(Context context) {
        File external = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            external = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, so in that case the
        // list holds only the internal cache.
        if (external == null) {
            return new File[]{context.getCacheDir()};
        }
        return new File[]{context.getCacheDir(), external};
    }

    private static long sizeOf(File file) {
        // A missing file or folder counts as 0 bytes, so a cache folder that is absent adds
        // nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children are deleted first because File.delete removes only empty folders; for a plain
        // file listFiles gives null and the file is deleted directly. Failed deletions are
        // ignored.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }

    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or GB is reached: 3,355,443 bytes gives
        // 3276.8KB, then 3.20MB. Past GB the number simply keeps growing.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the default language is.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}

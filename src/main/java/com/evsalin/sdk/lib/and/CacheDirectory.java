/*
 * Chooses and creates a cache folder and maps file names to files inside it. getInstance builds
 * the singleton once, keeping the first Context it is given, and later calls return that instance
 * whatever context they pass. getPath uses external storage when it is mounted, and otherwise the
 * app's cache directory. ensureDirectory creates the folder and returns its absolute path with a
 * trailing slash, or "" if an exception occurs.
 */
package com.evsalin.sdk.lib.and;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheDirectory {
    private static CacheDirectory instance = null;

    private static String folderName = "Evsalin";
    private File directory;

    private Context context = null;

    private CacheDirectory() {

    }

    public static CacheDirectory getInstance(Context context) {
        if (instance == null) {
            instance = new CacheDirectory();
            instance.context = context;
            instance.initDirectory();
        }
        return instance;
    }

    /**
     * The result is folderName/name under the chosen root, so initDirectory's call resolves to
     * Evsalin/Evsalin.
     */
    public static String getPath(Context context, String name) {
        String str = "";
        try {
            File cacheDirectory;
            if (Environment.getExternalStorageState().equals("mounted"))
                cacheDirectory = new File(
                        Environment.getExternalStorageDirectory(), folderName
                        + "/" + name);
            else
                cacheDirectory = new File(context.getCacheDir()
                        .getAbsolutePath(), folderName + "/" + name);
            str = ensureDirectory(cacheDirectory);
        } catch (Exception e) {
        }
        return str;
    }

    private static final String ensureDirectory(File dirName) {
        String str = "";
        try {
            if (dirName.exists()) {
                if (dirName.isDirectory()) {
                    str = dirName.getAbsolutePath() + "/";
                    return str;
                }
                // A plain file at this path is deleted so that a directory can be created in its
                // place.
                dirName.delete();
            }
            dirName.mkdirs();
            str = dirName.getAbsolutePath() + "/";
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * The file is named by the decimal String.hashCode of the name, which may start with "-". Two
     * names with the same hash share one file. Returns null when no directory was set up.
     */
    public File getCachedFile(String fileName) {
        File cachedFile = null;
        if (directory != null) {
            String hash = String.valueOf(fileName.hashCode());
            cachedFile = new File(directory, hash);
        }
        return cachedFile;
    }

    /**
     * Does nothing once a directory is set. If getPath failed, directory stays null and
     * getCachedFile returns null.
     */
    public void initDirectory() {
        if (directory == null) {
            String path = getPath(context, folderName);
            if (path != "") {
                directory = new File(path);
            } else {
                directory = null;
            }
        }
    }
}

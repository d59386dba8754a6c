/*
 * Creates and returns the app's working folders, writes bitmaps to files, deletes folder trees and
 * downloads a URL to a file. Each folder getter rebuilds its path and calls mkdirs on every call,
 * so a folder deleted in the meantime is created again. The two static paths are computed when the
 * class first loads, which needs CirCleApplication.getIns() to be non-null at that moment.
 */
package com.pelnemex.manage.org.base.circle.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelnemex.manage.org.base.activity.CirCleApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's folders under its external files folder (the internal one when there is none):
 * tangtown/temporary for scratch files, tangtown/image for pictures, tangtown/download for downloads.
 */
public class CcFileUtil {
    /**
     * Computed once at class load; only calling a getter again recreates the folder if it was
     * removed.
     */
    public static String fileTemporaryDir = getFileTemporaryDir();
    public static String imageDownloadDir = getImageDownloadDir(CirCleApplication.getIns());

    private static String getRootDir(Context context) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the private
        // files folder is used instead.
        return (base != null ? base : context.getFilesDir()).getAbsolutePath() + File.separator + "tangtown";
    }

    public static String getAndMkDir(Context context, String parent, String name) {
        File dir = new File(parent, name);
        // The mkdirs result is ignored, so the path is returned whether or not the folder could be
        // created.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getFileTemporaryDir() {
        Context context = CirCleApplication.getIns();
        return getAndMkDir(context, getRootDir(context), "temporary");
    }

    public static String getImageDownloadDir(Context context) {
        return getAndMkDir(context, getRootDir(context), "image");
    }

    public static String getDbDownloadDir() {
        Context context = CirCleApplication.getIns();
        return getAndMkDir(context, getRootDir(context), "download");
    }

    /**
     * The folder dirName inside the app's private folder named appName.
     */
    public static String getDataDbDir(Context context, String dirName, String appName) {
        // Unlike the other getters, this always uses the private files folder and never external
        // storage.
        return getAndMkDir(context, context.getFilesDir() + File.separator + appName, dirName);
    }

    public static boolean writeBitmapToSD(String path, Bitmap bitmap, boolean isPng) {
        File file = new File(path);
        // Creates missing parent folders so the output stream can open.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality; PNG is lossless and ignores it. The result
            // is compress's own success flag.
            return bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        // listFiles is null for a plain file or an unreadable folder, so the recursion stops
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Runs after the children are gone, because a folder must be empty to be deleted.
        file.delete();
    }

    /**
     * Empties the scratch folder.
     */
    public static void clearTemFile() {
        // Deletes only the contents; the temporary folder itself stays.
        File[] children = new File(getFileTemporaryDir()).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /**
     * Saves the file at url into dir under the url's last path segment. Returns the saved path, or
     * "下载失败!" when the download fails.
     */
    public static Object downloadFile(String url, String dir) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // If checkNotEmpty rejects the name, the file is named from the current time in
        // milliseconds plus ".jpg".
        File file = new File(dir, CcStringUtil.checkNotEmpty(name) ? name : System.currentTimeMillis() + ".jpg");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read may each wait up to 15 seconds, and the download blocks the calling
            // thread the whole time.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } finally {
                // Runs after both streams have closed, whether or not the copy finished.
                conn.disconnect();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes any partly written file, so a failed download leaves no file behind.
            file.delete();
            return "下载失败!";
        }
    }
}

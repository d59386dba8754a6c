/*
 * Decodes, turns, shrinks and encodes Android bitmaps from files, streams and URLs.
 * revitionImageSize chains the others: it reads only the picture bounds, decodes at a power-of-two
 * sample size, then passes the result through rotateBitmap and getBitmapByScreen with recycle set,
 * so each step frees the bitmap it replaced and only the final one is written. readPictureDegree
 * turns a file's EXIF orientation into the degree those methods take.
 */
package com.pelnemex.manage.org.base.circle.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers. The recycle flags free the source bitmap once a new one has been made from it.
 */
public class CcImageUtil {

    public static Bitmap readBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Returns the input unchanged for null or any multiple of 360, such as 0, 360 or -720;
     * otherwise draws it through a rotation matrix with filtering. The source is recycled only
     * when a distinct bitmap came back, so the method never frees the bitmap it returns.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree, boolean recycle) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Scales the bitmap down, keeping its proportions, until it fits in width x height.
     */
    public static Bitmap getBitmapByScreen(Bitmap bitmap, int width, int height, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        // The smaller of the two ratios makes both sides fit: 4000x3000 into 1080x1920 gives
        // min(0.27, 0.56) = 0.27 and so 1080x810.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // A scale of 1 or more means it already fits, so it is returned as is and never enlarged.
        if (scale >= 1f) {
            return bitmap;
        }
        // Rounding can reach 0 for a very thin image, so each side is held to at least 1 pixel.
        Bitmap result = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * The scale at which an image of imageWidth x imageHeight covers the whole view.
     */
    public static float getMaxScale(int viewWidth, int viewHeight, int imageWidth, int imageHeight) {
        // Taking the larger ratio makes one side match while the other overflows: a 1000x1000
        // image in a 1080x1920 view gives max(1.08, 1.92) = 1.92.
        return Math.max((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
    }

    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as normal, and flipped or transposed orientations fall to the
            // default, all giving 0; a file that cannot be opened also gives 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Writes the picture at oldPath to newPath as a JPEG of at most maxWidth x maxHeight (either
     * way round), turned by degree.
     */
    public static void revitionImageSize(String oldPath, String newPath, int maxWidth, int maxHeight, int degree) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight, allocating no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(oldPath, options);
        // Limits and image are both compared long side to long side, so a portrait photo still
        // matches a landscape limit.
        int longSide = Math.max(maxWidth, maxHeight), shortSide = Math.min(maxWidth, maxHeight);
        int w = Math.max(options.outWidth, options.outHeight), h = Math.min(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample while the halved image would still meet both limits. For 4000x3000
        // with 1280x720, sample 2 leaves 2000x1500, while sample 4 would give 1000 < 1280, so
        // decoding uses 2. Unreadable bounds leave outWidth at -1 and the sample at 1.
        while (w / (sample * 2) >= longSide && h / (sample * 2) >= shortSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(oldPath, options);
        // A null decode means the file could not be read as an image.
        if (bitmap == null) {
            throw new IOException("cannot read " + oldPath);
        }
        // Turning first lets the width/height test below see the final orientation; each call
        // recycles the bitmap it replaced.
        bitmap = rotateBitmap(bitmap, degree, true);
        // The long limit goes on the bitmap's long side, so the 2000x1500 example is scaled by
        // min(0.64, 0.48) = 0.48 to 960x720.
        bitmap = bitmap.getWidth() >= bitmap.getHeight() ? getBitmapByScreen(bitmap, longSide, shortSide, true)
                : getBitmapByScreen(bitmap, shortSide, longSide, true);
        File file = new File(newPath);
        // Creates missing parent directories so the output stream can be opened.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 85; the finally block frees the bitmap whether or not writing
            // succeeds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } finally {
            bitmap.recycle();
        }
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; the bytes are already in out
        // before the bitmap is recycled.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Downloads the picture at url and scales it to width x height; null when it cannot be read.
     */
    public static Bitmap getBitmap(String url, int width, int height) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read wait at most 15 seconds.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try (InputStream in = conn.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // The decoded image is stretched to exactly width x height, ignoring its
                // proportions.
                return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
            } finally {
                // The connection is released whether decoding succeeds or throws.
                conn.disconnect();
            }
        } catch (IOException e) {
            // Network and read failures, including a malformed URL, end in null rather than an
            // exception.
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Both public methods encode with ZXing's MultiFormatWriter and turn the resulting BitMatrix into
 * a black-and-white ARGB bitmap through toBitmap. The QR path can also overlay a logo and then
 * writes a PNG file. Failures are caught and reported only as false or null.
 */
package com.pelnemex.manage.org.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes and bar codes (ZXing).
 */
public class QRCodeUtil {

    /**
     * Writes a width x height QR code of content to filePath as a PNG, with logo (when given) in the
     * middle. Returns whether the file was written.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets roughly 30% of the symbol be unreadable, which leaves room for the logo
            // over the centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet zone of one module around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            Bitmap bitmap = toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints));
            if (logo != null) {
                Canvas canvas = new Canvas(bitmap);
                // The logo is square, one fifth of the shorter side: 500x500 gives 100 px at (200,
                // 200).
                int size = Math.min(width, height) / 5;
                canvas.drawBitmap(Bitmap.createScaledBitmap(logo, size, size, true), (width - size) / 2f, (height - size) / 2f, null);
            }
            File file = new File(filePath);
            // getParentFile is null for a bare file name. A failed mkdirs is not checked;
            // FileOutputStream then throws and the method returns false.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so quality 100 has no effect; compress's own success flag is
                // returned.
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (WriterException | IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A CODE 128 bar code of content; null when the content cannot be encoded.
     */
    public static Bitmap encodeAsBitmap(String content) {
        try {
            // Fixed 600x200 request with no hints, so ZXing's default margin applies.
            return toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, 600, 200));
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major: index y*w+x, black where the module is set.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}

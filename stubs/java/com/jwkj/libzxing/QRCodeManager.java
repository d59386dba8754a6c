// Stand-in for libzxing (not served): draws QR codes with the zxing core, and runs a scan through the
// stand-in CaptureActivity, whose result the caller forwards from onActivityResult.
package com.jwkj.libzxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.jwkj.libzxing.activity.CaptureActivity;

import java.util.EnumMap;
import java.util.Map;

public final class QRCodeManager {
    private static final int REQUEST_SCAN = 0x51C0;
    private static final QRCodeManager INSTANCE = new QRCodeManager();

    private Activity activity;
    private OnQRCodeScanCallback callback;

    public static QRCodeManager getInstance() {
        return INSTANCE;
    }

    public QRCodeManager with(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The stand-in has one way to scan (a picked image), so the type changes nothing. */
    public QRCodeManager setReqeustType(int type) {
        return this;
    }

    public void scanningQRCode(OnQRCodeScanCallback callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_SCAN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SCAN || callback == null) return;
        OnQRCodeScanCallback cb = callback;
        callback = null;
        String result = data == null ? null : data.getStringExtra(CaptureActivity.RESULT);
        if (resultCode != Activity.RESULT_OK) cb.onCancel();
        else if (result == null) cb.onError(new Exception("no code found in the image"));
        else cb.onCompleted(result);
    }

    public Bitmap createQRCode(String content, int width, int height) {
        return createQRCode(content, width, height, null);
    }

    /** A logo, when given, is drawn over the middle fifth; the high error correction keeps the code readable. */
    public Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            int w = width / 5, h = height / 5;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), null);
        }
        return bitmap;
    }
}

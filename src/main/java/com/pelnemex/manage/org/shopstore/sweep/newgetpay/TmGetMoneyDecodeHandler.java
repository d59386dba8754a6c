package com.pelnemex.manage.org.shopstore.sweep.newgetpay;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.ShopStoreGetPayActivity;

import java.util.Map;

/**
 * Runs on the decode thread: decodes each preview frame (R.id.decode, arg1/arg2 the frame size)
 * and reports R.id.decode_succeeded with the Result, or R.id.decode_failed, to the activity's
 * handler. R.id.quit ends the thread's Looper.
 */
public class TmGetMoneyDecodeHandler extends Handler {
    private final ShopStoreGetPayActivity activity;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    public TmGetMoneyDecodeHandler(ShopStoreGetPayActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            Result result = decode(multiFormatReader, (byte[]) message.obj, message.arg1, message.arg2, activity.getCropRect());
            Handler handler = activity.getHandler();
            if (handler != null) {
                handler.obtainMessage(result != null ? R.id.decode_succeeded : R.id.decode_failed, result).sendToTarget();
            }
        } else if (message.what == R.id.quit) {
            Looper.myLooper().quit();
        }
    }

    /**
     * Decodes a landscape camera frame turned to portrait, limited to crop (portrait coordinates)
     * when given; null when the frame holds no code.
     */
    public static Result decode(MultiFormatReader reader, byte[] data, int width, int height, Rect crop) {
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        PlanarYUVLuminanceSource source = crop == null
                ? new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false)
                : new PlanarYUVLuminanceSource(rotated, height, width, crop.left, crop.top, crop.width(), crop.height(), false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}

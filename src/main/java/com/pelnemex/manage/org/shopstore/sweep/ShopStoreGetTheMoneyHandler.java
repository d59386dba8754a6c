/*
 * Runs the camera scan loop for the checkout screen. The constructor builds a reader limited to
 * the formats chosen by the decodeMode bits, starts a "decode" background thread, starts the
 * preview and asks for the first frame. Each frame is decoded on that thread and the outcome is
 * posted back to this handler. A hit goes to the activity's handleDecode; a miss asks for the next
 * frame. After a hit, no frame is requested until restartPreviewAndDecode is called or a
 * restart_preview message arrives.
 */
package com.pelnemex.manage.org.shopstore.sweep;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.jwkj.libzxing.camera.CameraManager;
import com.jwkj.libzxing.decode.DecodeFormatManager;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.sweep.newgetpay.TmGetMoneyDecodeHandler;
import com.pelnemex.manage.org.shopstore.sweep.newgetpay.TmGetTheMoneyDecodeThread;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Drives the cashier scan: starts the preview, decodes frames on a background thread in the
 * formats of decodeMode (TmGetTheMoneyDecodeThread's modes) and hands a found code to the
 * activity. Decoding pauses after a find until restartPreviewAndDecode.
 */
public class ShopStoreGetTheMoneyHandler extends Handler {
    private final ShopStoreGetThePayActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;

    public ShopStoreGetTheMoneyHandler(final ShopStoreGetThePayActivity activity, CameraManager cameraManager, int decodeMode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        // The mode is a bit set. With both BARCODE_MODE and QRCODE_MODE set, both format groups
        // are tried; with neither, the set stays empty.
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if ((decodeMode & TmGetTheMoneyDecodeThread.BARCODE_MODE) != 0) formats.addAll(DecodeFormatManager.getBarCodeFormats());
        if ((decodeMode & TmGetTheMoneyDecodeThread.QRCODE_MODE) != 0) formats.addAll(DecodeFormatManager.getQrCodeFormats());
        // The reader is used only on the decode thread, through decodeHandler.
        final MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, formats));
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // arg1 and arg2 carry the frame width and height. The crop rectangle is read from
                // the activity again for every frame.
                Result result = TmGetMoneyDecodeHandler.decode(reader, (byte[]) message.obj, message.arg1, message.arg2, activity.getCropRect());
                ShopStoreGetTheMoneyHandler.this.obtainMessage(result != null ? R.id.decode_succeeded : R.id.decode_failed, result).sendToTarget();
            }
        };
        cameraManager.startPreview();
        // Asks for the first frame. Each later frame is requested from handleMessage, one per
        // decode outcome.
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            // A hit requests no new frame, so scanning stays paused while the activity handles the
            // result.
            activity.handleDecode((Result) message.obj, new Bundle());
        } else if (message.what == R.id.decode_failed || message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        }
    }

    public void restartPreviewAndDecode() {
        cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
    }

    /**
     * Stops the preview and ends the decode thread, waiting at most 500 ms for it. It then drops
     * any decode results already queued here, so they never reach the activity.
     */
    public void quitSynchronously() {
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}

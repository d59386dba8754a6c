/*
 * Runs a background thread that owns a Looper and a TmGetMoneyDecodeHandler. The handler is built
 * with decode hints whose format list depends on the mode passed to the constructor. The thread
 * must be started before getHandler is called: getHandler waits on a one-count latch that run
 * releases only after the handler exists. Any messages posted to that handler are then processed
 * on this thread.
 */
package com.pelnemex.manage.org.shopstore.sweep.newgetpay;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.jwkj.libzxing.decode.DecodeFormatManager;
import com.pelnemex.manage.org.shopstore.ShopStoreGetPayActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class TmGetTheMoneyDecodeThread extends Thread {

  public static final String BARCODE_BITMAP = "barcode_bitmap";
  /**
   * 768 is 256 + 512, so ALL_MODE equals BARCODE_MODE and QRCODE_MODE combined, but the switch
   * below compares whole values, not bits.
   */
  public static final  int ALL_MODE=768;
  public static final  int BARCODE_MODE=1<<8;
  public static final  int QRCODE_MODE=1<<9;

  private ShopStoreGetPayActivity activity;
  private Map<DecodeHintType, Object> hints;
  private Handler handler;
  private CountDownLatch handlerInitLatch;

  public TmGetTheMoneyDecodeThread(ShopStoreGetPayActivity activity, int decodeMode) {

    this.activity = activity;
    handlerInitLatch = new CountDownLatch(1);

    hints = new EnumMap<>(DecodeHintType.class);

    Collection<BarcodeFormat> decodeFormats = new ArrayList<>();
    // AZTEC and PDF_417 are added in every mode, so a decodeMode matching none of the three cases
    // still decodes these two formats.
    decodeFormats.addAll(EnumSet.of(BarcodeFormat.AZTEC));
    decodeFormats.addAll(EnumSet.of(BarcodeFormat.PDF_417));

    switch (decodeMode) {
      case BARCODE_MODE:
        decodeFormats.addAll(DecodeFormatManager.getBarCodeFormats());
        break;
      case QRCODE_MODE:
        decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
        break;
      case ALL_MODE:
        decodeFormats.addAll(DecodeFormatManager.getBarCodeFormats());
        decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
        break;
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
  }

  /**
   * Blocks until run has created the handler, so calling it before start() waits indefinitely.
   */
  public Handler getHandler() {
    try {
      handlerInitLatch.await();
    } catch (InterruptedException ie) {
    }
    return handler;
  }

  @Override
  public void run() {
    Looper.prepare();
    handler = new TmGetMoneyDecodeHandler(activity, hints);
    // The latch is released after the handler exists and before loop(), because loop() does not
    // return while the looper runs.
    handlerInitLatch.countDown();
    Looper.loop();
  }

}

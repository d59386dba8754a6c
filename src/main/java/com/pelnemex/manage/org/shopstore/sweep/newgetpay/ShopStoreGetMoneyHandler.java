package com.pelnemex.manage.org.shopstore.sweep.newgetpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.ShopStoreGetPayActivity;

/**
 * Receives the decode thread's results on the main thread and hands a found code to the
 * checkout screen.
 */
public class ShopStoreGetMoneyHandler extends Handler {
    private final ShopStoreGetPayActivity activity;

    public ShopStoreGetMoneyHandler(ShopStoreGetPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            activity.handleDecode((Result) message.obj, new Bundle());
        }
    }
}

// Stand-in for the QQ connect SDK (not served; the QQ app isn't installed here): a share can't reach
// QQ, so it reports an error to the listener on the main thread; no activity result is QQ's.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "QQ is not installed", null)));
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}

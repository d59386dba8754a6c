// Stand-in for libzxing (not served): the outcome of a scan.
package com.jwkj.libzxing;

public interface OnQRCodeScanCallback {
    void onCompleted(String result);

    void onError(Throwable errorMsg);

    void onCancel();
}

// Stand-in for the QQ connect SDK (not served; the QQ app isn't installed here): the outcome of a share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

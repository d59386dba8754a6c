// Stand-in for the IM SDK (native libraries and the maker's cloud can't run here): result of a call with a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}

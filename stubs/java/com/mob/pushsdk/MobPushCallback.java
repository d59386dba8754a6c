// Stand-in for MobPush (not served; the maker's push cloud): an answer to a query.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}

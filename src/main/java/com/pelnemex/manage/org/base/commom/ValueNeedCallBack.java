/*
 * Callback telling a caller to reload from the network or to use cached data.
 */
package com.pelnemex.manage.org.base.commom;

public interface ValueNeedCallBack {
    //重新联网加载
    void needNew();

    //需要加载缓存
    void needCache();
}

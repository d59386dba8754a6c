package com.pelnemex.manage.org.base.listener;

/**
 * 页面变化监听
 */

public interface OnPageChangedListener {

    /**
     * 加载成功
     */
    void setOnPageChangeSuccess(int resCode);
    /**
     * 加载失败
     */
    void setOnPageChangeFail();

}

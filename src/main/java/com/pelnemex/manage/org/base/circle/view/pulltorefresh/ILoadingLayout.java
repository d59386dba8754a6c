package com.pelnemex.manage.org.base.circle.view.pulltorefresh;

/**
 * Texts of a pull-to-refresh header or footer for its four states.
 */
public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setLoadOkLabel(CharSequence loadOkLabel);
}

/*
 * Lets the AspectListener aspect run a DownloadClickListener click body as an AroundClosure. run
 * ignores its argument and casts the stored state, ordered listener, view, join point.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadClickListenerClosure extends AroundClosure {
    public DownloadClickListenerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] obj = this.state;
        DownloadClickListener.onClickBody((DownloadClickListener)obj[0],(View) obj[1],(JoinPoint) obj[2]);
        return null;
    }
}

/*
 * Closure handed to the AspectListener around advice. When the advice proceeds, run unpacks the
 * listener, view and join point stored at construction and calls
 * DownloadClickListener.onClickBody.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadClickClosure extends AroundClosure {

    public DownloadClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DownloadClickListener.onClickBody((DownloadClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}

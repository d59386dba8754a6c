/*
 * Closure for the folder-list click: it stores {listener, view, join point}, and run unpacks it to
 * call ShowDirClickListener.onClickBody, returning null.
 */
package com.pelnemex.manage.org.imageutil.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowDirClickClosure extends AroundClosure {

    public ShowDirClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShowDirClickListener.onClickBody((ShowDirClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Runs the picture click logic when AspectListener proceeds, unpacking the listener, view and join
 * point stored by DynamicPicClickListener.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 点击事件
 */
public class PicClickClosure extends AroundClosure {
    public PicClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object R = null;
        Object[] state = this.state;
        // The state order must match the array built in DynamicPicClickListener.onClick.
        DynamicPicClickListener.handleClick((DynamicPicClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return R;
    }
}

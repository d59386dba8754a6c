/*
 * Around closure for the rotate, top and crop buttons: run takes the onBtnClick listener from
 * state slot 0 and the view from slot 1, calls handleClick, and returns null.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class BtnClickClosure extends AroundClosure {
    public BtnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImageEditMainActivity.onBtnClick target = (ImageEditMainActivity.onBtnClick) state[0];
        View v = (View) state[1];
        target.handleClick(v);
        return null;
    }
}

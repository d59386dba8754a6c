/*
 * Around closure for title-bar clicks: run takes the OnTitleClick listener from state slot 0 and
 * the view from slot 1, calls handleClick, and returns null; slot 2 is not read here.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class TitleClickClosure extends AroundClosure {
    public TitleClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImageEditMainActivity.OnTitleClick target = (ImageEditMainActivity.OnTitleClick) state[0];
        View v = (View) state[1];
        target.handleClick(v);
        return null;
    }
}

/*
 * Around closure for add-tile clicks: run takes the listener from state slot 0 and the view from
 * slot 1, calls its handleClick, and returns null because a click has no result.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class AddPicClickClosure extends AroundClosure {
    public AddPicClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AddPicClickListener target = (AddPicClickListener) state[0];
        View v = (View) state[1];
        target.handleClick(v);
        return null;
    }
}

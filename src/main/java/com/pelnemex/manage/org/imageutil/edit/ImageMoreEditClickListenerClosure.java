package com.pelnemex.manage.org.imageutil.edit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the listener, view and join point so the aspect's around advice can proceed into
 * onClickBody by calling run.
 */
public class ImageMoreEditClickListenerClosure extends AroundClosure
{

    public ImageMoreEditClickListenerClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
    {
        // The args passed to run are ignored; only the state captured at construction is used.
        Object[] state = this.state;
        ImageMoreEditClickListener.onClickBody((ImageMoreEditClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Holds the publish click's listener, view and join point, so the aspect's advice can run the
 * click body later by calling run.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddCommentClosure extends AroundClosure {
    public AddCommentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        // run ignores its argument and uses the state array passed at construction, in the fixed
        // order listener, view, join point.
        Object[] arrayOfObject = this.state;
        AddCommentClickListener.onClickBody((AddCommentClickListener) arrayOfObject[0], (View) arrayOfObject[1], (JoinPoint) arrayOfObject[2]);
        return null;
    }
}

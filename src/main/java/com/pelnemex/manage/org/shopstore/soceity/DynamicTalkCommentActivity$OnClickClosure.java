/*
 * Holds the activity, the clicked view and the join point in its state array, so that run calls
 * DynamicTalkCommentActivity's click body with those three values. It always returns null.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicTalkCommentActivity$OnClickClosure extends AroundClosure {
    public DynamicTalkCommentActivity$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DynamicTalkCommentActivity.onClick_aroundBody0((DynamicTalkCommentActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Stores the click state for UpdateInviteFindClickListener and runs its onClick_aroundBody0 with
 * that state when the advice proceeds.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateInviteFindClickListener$AjcClosure1 extends AroundClosure {

    public UpdateInviteFindClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indexes 0, 1 and 2 must line up with the array built in onClick.
        Object[] state = this.state;
        UpdateInviteFindClickListener.onClick_aroundBody0((UpdateInviteFindClickListener) state[0], (View)state[1] , (JoinPoint) state[2]);
        return null;
    }
}

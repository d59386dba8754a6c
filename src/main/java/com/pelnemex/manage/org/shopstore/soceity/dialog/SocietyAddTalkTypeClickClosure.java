/*
 * Packs a click's listener, view and join point so an around advice can resume it; run unpacks
 * them in that fixed order and calls onClickBody on the add-talk-type listener.
 */
package com.pelnemex.manage.org.shopstore.soceity.dialog;

import org.aspectj.runtime.internal.AroundClosure;

public class SocietyAddTalkTypeClickClosure extends AroundClosure {

    public SocietyAddTalkTypeClickClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SocietyAddTalkTypeClickListener.onClickBody((SocietyAddTalkTypeClickListener)state[0], (android.view.View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}

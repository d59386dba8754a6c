/*
 * Packs a click's listener, view and join point so an around advice can resume it; run unpacks
 * them in that fixed order and calls onClickBody.
 */
package com.pelnemex.manage.org.shopstore.soceity.dialog;

import org.aspectj.runtime.internal.AroundClosure;

public class AddEventClickClosure extends AroundClosure {

    public AddEventClickClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddEventClickListener.onClickBody((AddEventClickListener)state[0], (android.view.View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}

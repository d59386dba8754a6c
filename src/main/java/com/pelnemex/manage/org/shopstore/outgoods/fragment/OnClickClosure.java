/*
 * AspectJ around-closure that resumes a click once the advice proceeds: run reads the fragment
 * from state[0] and the clicked view from state[1], then calls onClickBody.
 */
package com.pelnemex.manage.org.shopstore.outgoods.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

class OnClickClosure extends AroundClosure {
    OnClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((OutKuChooseGoodsFragment) state[0]).onClickBody((View) state[1]);
        return null;
    }
}

/*
 * Unpacks the fragment, clicked view and join point that onClick packs in that order into its
 * state array, runs handleClick with them, and always returns null.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasicInfoOnClickClosure extends AroundClosure{
    public BasicInfoOnClickClosure(Object[] state) { super(state); }
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state; BasicInfoFragment target=(BasicInfoFragment)state[0]; View v=(View)state[1]; JoinPoint thisJoinPoint=(JoinPoint)state[2];
        BasicInfoFragment.handleClick(target,v,thisJoinPoint);
        return null;
    }
}

/*
 * Holds the fragment, the clicked view and the join point as closure state; run unpacks them by
 * index 0, 1, 2 to call the real click handling, returning null.
 */
package com.pelnemex.manage.org.shopstore.material.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialFragment$AjcClosure1 extends AroundClosure {  
   public MaterialFragment$AjcClosure1(Object[] args){  
        super(args);  
    }  
    @Override
    public Object run(Object[] args) {  
        Object[] state = this.state;  
        MaterialFragment.onClick_aroundBody0((MaterialFragment) state[0], (View) state[1], (JoinPoint) state[2]);  
        return null;  
    }  
}

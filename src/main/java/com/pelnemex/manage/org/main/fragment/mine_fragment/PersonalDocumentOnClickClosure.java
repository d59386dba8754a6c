/*
 * Closure that AspectListener runs to do the real click handling. It reads the activity, view and
 * join point from the state array by position and calls handleOnClick, which returns nothing.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalDocumentOnClickClosure extends AroundClosure {

    public PersonalDocumentOnClickClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        Object target = objects[0];
        Object v = objects[1];
        PersonalDocumentActivity.handleOnClick((PersonalDocumentActivity) target,(View) v , (JoinPoint)objects[2]);
        return null;
    }
}

package com.pelnemex.manage.org.faceverify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceVerifyDemoActivity2Closure extends AroundClosure {
    public FaceVerifyDemoActivity2Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        FaceVerifyDemoActivity2.handleOnClick((FaceVerifyDemoActivity2) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}

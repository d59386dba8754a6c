package com.pelnemex.manage.org.faceverify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceVerifyCantCancelActivity$1$AjcClosure1 extends AroundClosure {
  public FaceVerifyCantCancelActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    {
      FaceVerifyCantCancelActivity$1.onClickBody((FaceVerifyCantCancelActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
    }
    return null;
  }
}

package com.pelnemex.manage.org.show;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocPhotoShowActivity$2$AjcClosure1 extends AroundClosure {
  /**
   * Holds {listener, view, joinPoint} in that order, matching the casts in run.
   */
  public LocPhotoShowActivity$2$AjcClosure1(Object[] args) {
    super(args);
  }

  /**
   * AspectListener calls this to run the delete click body.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    LocPhotoShowActivity$2.onClick_aroundBody0((LocPhotoShowActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}

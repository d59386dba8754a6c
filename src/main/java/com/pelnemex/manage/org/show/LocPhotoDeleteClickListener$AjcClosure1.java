/*
 * Carries the delete listener, the clicked view and the join point so that proceeding from the
 * click advice reaches LocPhotoDeleteClickListener.onClick_aroundBody0.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocPhotoDeleteClickListener$AjcClosure1 extends AroundClosure {
  public LocPhotoDeleteClickListener$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    LocPhotoDeleteClickListener.onClick_aroundBody0((LocPhotoDeleteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}

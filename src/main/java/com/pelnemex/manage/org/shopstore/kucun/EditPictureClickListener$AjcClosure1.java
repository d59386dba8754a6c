/*
 * Wraps EditPictureClickListener's click body for AspectListener's advice. run() ignores its
 * argument and unpacks the listener, view and join point stored at construction.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditPictureClickListener$AjcClosure1 extends AroundClosure {
   public EditPictureClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      EditPictureClickListener.onClick_aroundBody0((EditPictureClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}

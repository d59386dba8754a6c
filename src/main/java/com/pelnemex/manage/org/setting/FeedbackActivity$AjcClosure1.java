/*
 * Closure that AspectJ advice runs to perform a FeedbackActivity click: run casts the stored
 * activity, view and join point back and calls the static click body.
 */
package com.pelnemex.manage.org.setting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackActivity$AjcClosure1 extends AroundClosure {
   public FeedbackActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      FeedbackActivity.onClick_aroundBody0((FeedbackActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}

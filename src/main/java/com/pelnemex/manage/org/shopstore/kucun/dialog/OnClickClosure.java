/*
 * Closure handed to the click advice: it stores the dialog, the clicked view and the join point in
 * the order onClick built them, and running it passes them to handleClick.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
   public OnClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ChangeNum2Diaolog.handleClick((ChangeNum2Diaolog) state[0], (View) state[1], (JoinPoint) state[2]);
      // Returns null because the click handler returns nothing.
      return null;
   }
}

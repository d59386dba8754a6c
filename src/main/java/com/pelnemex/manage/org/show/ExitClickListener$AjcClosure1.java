/*
 * Lets the click advice proceed into ExitClickListener's body, which finishes the activity.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExitClickListener$AjcClosure1 extends AroundClosure {
  public ExitClickListener$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    // Arguments come from the array captured in the constructor, in the order listener, view, join
    // point.
    Object[] state = this.state;
    ExitClickListener.onClick_aroundBody0((ExitClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}

/*
 * Lets the avatar's click advice proceed into WelcomeBackActivity.onClick_aroundBody0, using the
 * activity, view and join point captured at construction.
 */
package com.pelnemex.manage.org.splash;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WelcomeBackActivity$AjcClosure1 extends AroundClosure {
  public WelcomeBackActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    WelcomeBackActivity.onClick_aroundBody0((WelcomeBackActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}

/*
 * Closure holding a RemovePicClickListener, the clicked view and its join point; when around
 * advice runs it, it calls onClick_aroundBody0, which removes that picture.
 */
package com.pelnemex.manage.org.setting.about;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemovePicClickListener$AjcClosure1 extends AroundClosure {
   public RemovePicClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      RemovePicClickListener.onClick_aroundBody0((RemovePicClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}

package com.pelnemex.manage.org.imageutil.imageloader;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets the click aspect run the original click body later.
 */
public class ListImageDirPopupWindow$1$1$AjcClosure1 extends AroundClosure {
   public ListImageDirPopupWindow$1$1$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // The array order must match onClick: listener, view, then join point.
      Object[] state = this.state;
      ListImageDirPopupWindow$1$1.onClick_aroundBody0((ListImageDirPopupWindow$1$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}

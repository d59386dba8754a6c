package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KuCunInKuInfoActivity$3$AjcClosure1 extends AroundClosure {
   public KuCunInKuInfoActivity$3$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * Unpacks listener, view and join point in the order onClick packed them, then opens the
    * picker.
    */
   public Object run(Object[] args) {
      Object[] state = this.state;
      KuCunInKuInfoActivity$3.onClick_aroundBody0((KuCunInKuInfoActivity$3)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}

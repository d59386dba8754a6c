/*
 * Wraps the activity's click body for AspectListener's advice. run() ignores its argument and
 * unpacks the stored activity, view and join point.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KuCunInKuInfoActivity$AjcClosure1 extends AroundClosure {
   public KuCunInKuInfoActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      KuCunInKuInfoActivity.onClick_aroundBody0((KuCunInKuInfoActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}

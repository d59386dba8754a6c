/*
 * Around-closure that replays the folder click: run unpacks the listener, view and join point kept
 * in its state and calls the listener's static click body.
 */
package com.pelnemex.manage.org.imageutil.imageloader;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FolderClickListener$AjcClosure1 extends AroundClosure {
   public FolderClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      FolderClickListener.onClick_aroundBody0((FolderClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}

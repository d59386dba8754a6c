/*
 * Adapts the onClick join point into an AspectJ around-closure whose run unpacks the stored
 * dialog, view and join point and calls onClickBody.
 */
package com.pelnemex.manage.org.shopstore.outgoods.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseCheckNumDialogOnClickClosure extends AroundClosure
{
  public ChooseCheckNumDialogOnClickClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ChooseCheckNumDialog.onClickBody((ChooseCheckNumDialog)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}

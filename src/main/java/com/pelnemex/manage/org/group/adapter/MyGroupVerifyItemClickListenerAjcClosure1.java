/*
 * Closure holding the listener, view and join point in its state; run forwards them to
 * MyGroupVerifyItemClickListener.onClick_aroundBody0 and returns null, ignoring its own args.
 */
package com.pelnemex.manage.org.group.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyGroupVerifyItemClickListenerAjcClosure1 extends AroundClosure { public MyGroupVerifyItemClickListenerAjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; MyGroupVerifyItemClickListener.onClick_aroundBody0((MyGroupVerifyItemClickListener)state[0],(View)state[1],(JoinPoint)state[2]); return null; } }

/*
 * Around-closure whose state array carries the listener, view and join point; run passes them to
 * onClick_aroundBody0 and ignores its own args.
 */
package com.pelnemex.manage.org.group;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateGroupItemClickListenerAjcClosure1 extends AroundClosure { public CreateGroupItemClickListenerAjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; CreateGroupItemClickListener.onClick_aroundBody0((CreateGroupItemClickListener)state[0],(View)state[1],(JoinPoint)state[2]); return null; } }

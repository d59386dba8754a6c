/*
 * Closure whose state array holds the listener, view and join point; run passes them to
 * DelFriendItemClickListener.onClick_aroundBody0 and returns null, ignoring its args.
 */
package com.pelnemex.manage.org.group.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DelFriendItemClickListenerAjcClosure1 extends AroundClosure { public DelFriendItemClickListenerAjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; DelFriendItemClickListener.onClick_aroundBody0((DelFriendItemClickListener)state[0],(View)state[1],(JoinPoint)state[2]); return null; } }

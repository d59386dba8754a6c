package com.pelnemex.manage.org.shopstore.rank.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure. run replays the click body with the listener, view and join point held in
 * state.
 */
public class DetailClickListener$AjcClosure1 extends AroundClosure { public DetailClickListener$AjcClosure1(Object[] args) { super(args); }
@Override
public Object run(Object[] args) { Object[] state = this.state;DetailClickListener.onClickAroundBody((DetailClickListener) state[0],(View) state[1],(JoinPoint) state[2]); return null;} }

/*
 * Around closure for the refused-status find icon; proceeding on its linked join point unpacks
 * listener, view and join point from state and calls
 * CreateInviteRefusedFindClickListener.handleClick, returning null.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateInviteRefusedFindClickListener$AjcClosure1 extends AroundClosure { 
  public CreateInviteRefusedFindClickListener$AjcClosure1(Object[] args) { 
    super(args); 
  } 
  @Override
  public Object run(Object[] args) { 
    Object[] state = this.state; 
       View view =  (View) state[1]; 
    CreateInviteRefusedFindClickListener listener =  (CreateInviteRefusedFindClickListener) state[0]; 
    CreateInviteRefusedFindClickListener.handleClick(listener,view,(JoinPoint) state[2]);
    return null; 
  } 
}

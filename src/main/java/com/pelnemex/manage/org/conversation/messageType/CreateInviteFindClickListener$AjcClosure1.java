/*
 * Around closure for the find icon on an open invite: proceeding on its linked join point calls
 * CreateInviteFindClickListener.handleClick with the listener, view and join point from its state.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateInviteFindClickListener$AjcClosure1 extends AroundClosure { 
  public CreateInviteFindClickListener$AjcClosure1(Object[] args) { 
    super(args); 
  } 
  @Override
  public Object run(Object[] args) { 
    Object[] state = this.state; 
       View view =  (View) state[1]; 
    CreateInviteFindClickListener listener =  (CreateInviteFindClickListener) state[0]; 
    CreateInviteFindClickListener.handleClick(listener,view,(JoinPoint) state[2]);
    return null; 
  } 
}

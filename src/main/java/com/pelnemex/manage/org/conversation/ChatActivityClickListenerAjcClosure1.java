/*
 * Carries the click listener, view and join point captured in onClick. When run, it passes them in
 * that array order to ChatActivityClickListener.onClickBody and ignores its own argument.
 */
package com.pelnemex.manage.org.conversation;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatActivityClickListenerAjcClosure1 extends AroundClosure {
        public  ChatActivityClickListenerAjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            ChatActivityClickListener.onClickBody((ChatActivityClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 封装点击参数，供切面执行原始点击逻辑
 */
public class ConfirmClickListener$ClickClosure extends AroundClosure {
    public ConfirmClickListener$ClickClosure(Object[] state) {
        super(state);
    }
    
    /**
     * Ignores args and replays the state from construction. Slot 0 is the listener, slot 1 the
     * view, slot 2 the join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmClickListener.onClickBody((ConfirmClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

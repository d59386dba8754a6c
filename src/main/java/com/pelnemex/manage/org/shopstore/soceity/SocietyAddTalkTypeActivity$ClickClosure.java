package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 封装点击参数，供切面执行原始点击逻辑
 */
public class SocietyAddTalkTypeActivity$ClickClosure extends AroundClosure {
    public SocietyAddTalkTypeActivity$ClickClosure(Object[] state) {
        super(state);
    }
    
    /**
     * Ignores args and uses the constructor state. Slot 0 is the activity, slot 1 the clicked
     * view, slot 2 the join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SocietyAddTalkTypeActivity.onClickBody((SocietyAddTalkTypeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

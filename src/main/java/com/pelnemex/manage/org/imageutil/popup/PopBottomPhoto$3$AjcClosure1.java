package com.pelnemex.manage.org.imageutil.popup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PopBottomPhoto$3$AjcClosure1 extends AroundClosure {
    public PopBottomPhoto$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Slots follow the args array built in onClick: listener, view, join point. The run
        // argument is not used.
        View view = (View)this.state[1];
        PopBottomPhoto$3.onClick_aroundBody0((PopBottomPhoto$3)this.state[0], view, (JoinPoint)this.state[2]);
        return null;
    }
}

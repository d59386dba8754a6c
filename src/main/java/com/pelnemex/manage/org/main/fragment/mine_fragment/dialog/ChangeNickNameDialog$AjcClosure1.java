/*
 * Holds the arguments of one ChangeNickNameDialog click so the aspect can run the real click body
 * later. run ignores its own args, unpacks the stored state in the fixed order dialog, view, join
 * point, and returns null.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕闭包：执行被切面拦截的 onClick 方法体
 */
public class ChangeNickNameDialog$AjcClosure1 extends AroundClosure {

    public ChangeNickNameDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        ChangeNickNameDialog.handleClick((ChangeNickNameDialog) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}

/*
 * Holds the arguments captured in onClick and, when the click aspect proceeds, unpacks them by
 * index to call KuCunNewMainActivity.onClickBody.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KuCunNewMainActivityClosure extends AroundClosure {

    public KuCunNewMainActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] args = this.state;
        KuCunNewMainActivity.onClickBody((KuCunNewMainActivity) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}

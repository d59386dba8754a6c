/*
 * Lets the click advice go on to the listener's real click work by keeping the listener, view and
 * join point as closure state.
 */
package com.pelnemex.manage.org.shopstore.material;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the stored state, not args, so its order must match the array built in onClick.
        ShopMaterialAddClickListener.onClickAroundBody((ShopMaterialAddClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

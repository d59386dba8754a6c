/*
 * Holds the cancel listener, view and join point for one click and, when run, calls the cancel
 * listener's real click body with them.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InKuSetGetPayTypeCancelClosure extends AroundClosure {
    
    public InKuSetGetPayTypeCancelClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        // The args parameter is ignored; state holds listener, view and join point in the order
        // the cancel listener's onClick builds them.
        java.lang.Object[] state = this.state;
        InKuSetGetPayTypeCancelListener.onClickAroundBody0((InKuSetGetPayTypeCancelListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
    
}

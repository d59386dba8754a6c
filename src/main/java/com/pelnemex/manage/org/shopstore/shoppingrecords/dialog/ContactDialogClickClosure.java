/*
 * Closure run by the click aspect. It unpacks the dialog, view and join point from its state array
 * and calls ContactDialog.handleClick.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactDialogClickClosure extends AroundClosure {

    public ContactDialogClickClosure(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indices must match the array built in ContactDialog.onClick, and the run argument is
        // ignored.
        Object[] state = this.state;
        ContactDialog.handleClick((ContactDialog)state[0],(View)state [1], (JoinPoint)state[2] );
        return null;
    }
}

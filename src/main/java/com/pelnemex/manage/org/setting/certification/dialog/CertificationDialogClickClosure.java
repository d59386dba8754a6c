/*
 * Runs CertificationDialog.handleClick with the dialog, view and join point captured when the
 * click happened.
 */
package com.pelnemex.manage.org.setting.certification.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class CertificationDialogClickClosure extends AroundClosure {

    public CertificationDialogClickClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args) {
        Object[] state=this.state;
        // The args parameter is ignored and only the stored state is used.
        CertificationDialog.handleClick((CertificationDialog)state[0],(View)state[1],(JoinPoint) state[2]);
        return null;
    }


}

/*
 * A closure for AspectJ around advice that carries one repair-dialog cancel click: run takes the
 * listener, view and join point from the stored state and passes them to
 * MachineNeedRepairDialogCancelListener.onClickBody.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MachineNeedRepairDialogCancelClosure extends AroundClosure {
    public MachineNeedRepairDialogCancelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] env) {
        Object[] state = this.state;
        MachineNeedRepairDialogCancelListener.onClickBody((MachineNeedRepairDialogCancelListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

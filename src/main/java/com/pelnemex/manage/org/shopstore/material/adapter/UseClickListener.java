/*
 * Click listener for the use menu on type 1 rows. onClick builds an AspectJ join point, bundles it
 * with itself and the view into a UseClickClosure, and passes that to AspectListener. handleClick
 * is reached only through the closure's run and opens a MachineUseDialog for the bound bean
 * through the adapter.
 */
package com.pelnemex.manage.org.shopstore.material.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.material.model.MachineBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UseClickListener implements View.OnClickListener {

    /**
     * Null until the static initializer runs; afterwards it is shared by all instances.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final MachineItemAdapter adapter;
    final MachineBean machineBean;

    static {
        // Runs at class load, ahead of any onClick, so the static part is always set before it is
        // used.
        initJoinPoints();
    }

    UseClickListener(MachineItemAdapter adapter, MachineBean machineBean) {
        this.adapter = adapter;
        this.machineBean = machineBean;
    }

    static final void handleClick(UseClickListener listener, View v, JoinPoint joinPoint) {
        // Only the stored adapter and bean are read; the view and join point are not used.
        listener.adapter.setMachineUseDialogListener(listener.machineBean);
    }

    // The click is passed to AspectListener, which runs handleClick through the closure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new UseClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets the caught Throwable propagate unchanged, so checked exceptions are not
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MachineItemAdapter.java", UseClickListener.class);
        // Builds the static part for onClick(View v) returning void, with MachineItemAdapter.java
        // recorded as its source.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.material.adapter.MachineItemAdapter$3", "android.view.View", "v", "", "void"), 76);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Handles a tap on a member row's select icon by routing it through the AspectListener click
 * advice before toggling that row's selection. onClick builds a join point, packs listener, view
 * and join point into AddNewGroupDivideSelectClickClosure, and when the advice proceeds the
 * closure calls onClickBody.
 */
package com.pelnemex.manage.org.shopstore.newgroupdivide.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddNewGroupDivideSelectClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance when creating per-click
     * join points.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final int position;
    final AddNewGroupDivideSelectAdapter adapter;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AddNewGroupDivideSelectAdapter.java", AddNewGroupDivideSelectClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.newgroupdivide.adapter.AddNewGroupDivideSelectClickListener",
                        "android.view.View", "v", "", "void"), 99);
    }

    AddNewGroupDivideSelectClickListener(AddNewGroupDivideSelectAdapter adpter, int position) {
        this.adapter = adpter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the AspectListener around-advice
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as its single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new AddNewGroupDivideSelectClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void onClickBody(AddNewGroupDivideSelectClickListener cl, View v, JoinPoint joinPoint) {
        // Null is first turned into false, so a null flag ends up true after the toggle below:
        // null becomes false, then true.
        if (cl.adapter.mDataList.get(cl.position).getSelect()==null){
           cl.adapter. mDataList.get(cl.position).setSelect(false);
        }
        if (cl.adapter.mDataList.get(cl.position).getSelect()==true) {
            cl.adapter.mDataList.get(cl.position).setSelect(false);
        }else{
            cl.adapter. mDataList.get(cl.position).setSelect(true);
        }
        // Rebinds every row so the select icon reflects the new flag.
        cl.adapter.notifyDataSetChanged();


    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}

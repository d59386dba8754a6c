/*
 * Turns a tap on a verification row into a request through MyGroupVerifyAdapter. onClick packs the
 * listener, view and join point into a closure for AspectListener's onClickListener, and the
 * closure's run calls onClick_aroundBody0. The static join-point part is built once, when the
 * class loads, before any instance exists.
 */
package com.pelnemex.manage.org.group.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyGroupVerifyItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final MyGroupVerifyAdapter adapter;
    final int position;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MyGroupVerifyAdapter.java", MyGroupVerifyItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.group.adapter.MyGroupVerifyItemClickListener",
                        "android.view.View", "v", "", "void"), 52);
    }

    /**
     * position is fixed at bind time and indexes verifyItemModelArrayList.
     */
    MyGroupVerifyItemClickListener(MyGroupVerifyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Actual click handling, invoked by the click aspect through the closure
    static final void onClick_aroundBody0(MyGroupVerifyItemClickListener listener, View v, JoinPoint joinPoint) {
        MyGroupVerifyAdapter adapter = listener.adapter;
        int position = listener.position;

        // Types 0 and 1 differ only in the page text sent to getTheInfo, and types 2 and 3 both
        // open the feedback dialog; for any other type the tap does nothing. For example, type 1
        // on row 4 requests that row's message id with page 1.
        if (adapter.type == 0) {
            adapter.getTheInfo(adapter.verifyItemModelArrayList.get(position).getMsgId(),"0");
        } else if (adapter.type == 1) {
            adapter.getTheInfo(adapter.verifyItemModelArrayList.get(position).getMsgId(),"1");
        } else if(adapter.type == 2){
            adapter.showTheDialog(adapter.verifyItemModelArrayList.get(position).getMsgId());
        }else if(adapter.type == 3){
            adapter.showTheDialog(adapter.verifyItemModelArrayList.get(position).getMsgId());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] state = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new MyGroupVerifyItemClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged.
        throw (T) thrown;
    }
}

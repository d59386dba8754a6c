/*
 * Handles a tap on an inventory card by sending it through an AspectJ around aspect before a
 * detail screen opens. onClick builds a join point for the click and passes AspectListener a
 * CardClickListener$AjcClosure1 that holds this listener, the view and the join point. When the
 * aspect proceeds, that closure calls onClick_aroundBody0, which reads the adapter's type and list
 * to choose and start an activity. The static initializer sets up the shared join-point part
 * before any click can arrive.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.kucun.KuCunInKuInfoActivity;
import com.pelnemex.manage.org.shopstore.kucun.KuCunPositionActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CardClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution, shared by every instance and built once in
     * ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final KuCunAdapter adapter;
    /**
     * List index captured at bind time and read only at click time, so the tap uses whatever model
     * sits at this index at that moment.
     */
    final int position;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("KuCunAdapter.java", CardClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunAdapter$1", "android.view.View", "v", "", "void"), 82);
    }

    CardClickListener(KuCunAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // Hand the click to the aspect, which proceeds to onClick_aroundBody0
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener.aspectOf().onClickListener(new CardClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick declares no checked exceptions, so rethrow lets any throwable from the
            // aspect escape unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Does the actual click work. Type 1 opens KuCunPositionActivity and type 2 opens
     * KuCunInKuInfoActivity, each given the model at position under the "kucunModel" extra. Any
     * other type starts nothing.
     */
    static final void onClick_aroundBody0(CardClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.adapter.type == 1) {
            Intent intent = new Intent(listener.adapter.context, KuCunPositionActivity.class);
            // The model travels in the Intent, so KucunModel must match a Serializable or
            // Parcelable putExtra overload for this to compile.
            intent.putExtra("kucunModel", listener.adapter.kucunModelArrayList.get(listener.position));
            listener.adapter.context.startActivity(intent);
        } else if (listener.adapter.type == 2) {
            Intent intent = new Intent(listener.adapter.context, KuCunInKuInfoActivity.class);
            intent.putExtra("kucunModel", listener.adapter.kucunModelArrayList.get(listener.position));
            listener.adapter.context.startActivity(intent);
        }
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

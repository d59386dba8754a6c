package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.kucun.KuCunInKuInfoActivity;
import com.pelnemex.manage.org.shopstore.kucun.KuCunPositionActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for one card. The real work is in onClick_aroundBody0, which is reached only
 * through AspectListener.
 */
class KuCunAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final KuCunAdapter this$0;
    final int val$position;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point for onClick once, when the class loads.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("KuCunAdapter.java", KuCunAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunAdapter$1", "android.view.View", "v", "", "void"), 82);
    }

    KuCunAdapter$1(KuCunAdapter kuCunAdapter, int i) {
        this.this$0 = kuCunAdapter;
        this.val$position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // Hand the click to the aspect, which proceeds to onClick_aroundBody0
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener aspectListener = AspectListener.aspectOf();
            Object[] closureState = new Object[]{this, view, makeJP};
            // If the aspect does not proceed with the closure, no screen opens.
            aspectListener.onClickListener(new KuCunAdapter$1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * For type 1 or 2, passes the whole model under "kucunModel", so the model type must be one
     * putExtra accepts. Any other type opens nothing.
     */
    static final void onClick_aroundBody0(KuCunAdapter$1 listener, View view, JoinPoint joinPoint) {
        if (listener.this$0.type == 1) {
            Intent intent = new Intent(listener.this$0.context, KuCunPositionActivity.class);
            intent.putExtra("kucunModel", listener.this$0.kucunModelArrayList.get(listener.val$position));
            listener.this$0.context.startActivity(intent);
        } else if (listener.this$0.type == 2) {
            Intent intent2 = new Intent(listener.this$0.context, KuCunInKuInfoActivity.class);
            intent2.putExtra("kucunModel", listener.this$0.kucunModelArrayList.get(listener.val$position));
            listener.this$0.context.startActivity(intent2);
        }
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast lets checked throwables pass through unwrapped. The RuntimeException
        // return type only lets callers write throw.
        throw (T) throwable;
    }
}

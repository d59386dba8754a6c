package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.kucun.KuCunExchangeActivity;
import com.pelnemex.manage.org.shopstore.kucun.KuCunInKuDetailActivity;
import com.pelnemex.manage.org.shopstore.kucun.KuCunTouLiAoDetailActivity;
import com.pelnemex.manage.org.shopstore.kucun.model.QueryStockNew;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for one record's edit area. It is routed through AspectListener, and the real body
 * is onClick_aroundBody0.
 */
class KuCunDetailAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final KuCunDetailAdapter this$0;
    final QueryStockNew.UnAndAccomplishModel val$model;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point for onClick once per class load.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("KuCunDetailAdapter.java", KuCunDetailAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunDetailAdapter$1", "android.view.View", "v", "", "void"), 50);
    }

    KuCunDetailAdapter$1(KuCunDetailAdapter kuCunDetailAdapter, QueryStockNew.UnAndAccomplishModel unAndAccomplishModel) {
        this.this$0 = kuCunDetailAdapter;
        this.val$model = unAndAccomplishModel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // Hand the click to the aspect, which proceeds to onClick_aroundBody0
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener aspectListener = AspectListener.aspectOf();
            Object[] closureState = new Object[]{this, view, makeJP};
            aspectListener.onClickListener(new KuCunDetailAdapter$1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Chooses the detail screen from the record type and passes only the record id under "id", not
     * the model.
     */
    static final void onClick_aroundBody0(KuCunDetailAdapter$1 listener, View view, JoinPoint joinPoint) {
        int c;
        String type = listener.val$model.getType();
        // Maps the type string to a code. Anything other than "0" to "3" becomes -1 and matches no
        // branch below.
        switch (type) {
            case "0":
                c = 0;
                break;
            case "1":
                c = 1;
                break;
            case "2":
                c = 2;
                break;
            case "3":
                c = 3;
                break;
            default:
                c = -1;
                break;
        }
        // Type "0" has no detail screen, so the click is ignored.
        if (c == 0) {
            return;
        }
        // 1 opens stock-in detail, 2 opens KuCunTouLiAoDetailActivity, and 3 opens the exchange
        // screen.
        if (c == 1) {
            Intent intent = new Intent(listener.this$0.context, KuCunInKuDetailActivity.class);
            intent.putExtra("id", listener.val$model.getId());
            listener.this$0.context.startActivity(intent);
        } else if (c == 2) {
            Intent intent2 = new Intent(listener.this$0.context, KuCunTouLiAoDetailActivity.class);
            intent2.putExtra("id", listener.val$model.getId());
            listener.this$0.context.startActivity(intent2);
        } else if (c == 3) {
            Intent intent3 = new Intent(listener.this$0.context, KuCunExchangeActivity.class);
            intent3.putExtra("id", listener.val$model.getId());
            listener.this$0.context.startActivity(intent3);
        }
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast rethrows checked throwables from the aspect without wrapping them.
        throw (T) throwable;
    }
}

/*
 * Handles a tap on a stock record row. onClick wraps the click in a
 * RecordDetailClickListener$AjcClosure1 and passes it to AspectListener. When the aspect proceeds,
 * onClick_aroundBody0 maps the record's type string to a detail screen and starts it with the
 * record id. The listener keeps the model bound at bind time and uses the adapter only for its
 * context, and the static initializer prepares the join-point part before any click.
 */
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

class RecordDetailClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution, shared by every instance and built once in
     * ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final KuCunDetailAdapter adapter;
    final QueryStockNew.UnAndAccomplishModel model;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("KuCunDetailAdapter.java", RecordDetailClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunDetailAdapter$1", "android.view.View", "v", "", "void"), 50);
    }

    RecordDetailClickListener(KuCunDetailAdapter adapter, QueryStockNew.UnAndAccomplishModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        try {
            // Hand the click to the aspect, which proceeds to onClick_aroundBody0
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The state order (listener, view, joinPoint) is what
            // RecordDetailClickListener$AjcClosure1.run casts back, so the two must change
            // together.
            AspectListener.aspectOf().onClickListener(new RecordDetailClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick declares no checked exceptions, so rethrow passes any throwable from the
            // aspect through unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Maps the type string to a code. "1" opens KuCunInKuDetailActivity, "2" opens
     * KuCunTouLiAoDetailActivity and "3" opens KuCunExchangeActivity, each given the record id
     * under the "id" extra. "0" returns early, and any other string yields -1, which matches no
     * branch, so neither opens anything. A null type makes the string switch throw a
     * NullPointerException.
     */
    static final void onClick_aroundBody0(RecordDetailClickListener listener, View view, JoinPoint joinPoint) {
        int code;
        String type = listener.model.getType();
        switch (type) {
            case "0":
                code = 0;
                break;
            case "1":
                code = 1;
                break;
            case "2":
                code = 2;
                break;
            case "3":
                code = 3;
                break;
            default:
                code = -1;
                break;
        }
        if (code == 0) {
            return;
        }
        if (code == 1) {
            Intent intent = new Intent(listener.adapter.context, KuCunInKuDetailActivity.class);
            intent.putExtra("id", listener.model.getId());
            listener.adapter.context.startActivity(intent);
        } else if (code == 2) {
            Intent intent = new Intent(listener.adapter.context, KuCunTouLiAoDetailActivity.class);
            intent.putExtra("id", listener.model.getId());
            listener.adapter.context.startActivity(intent);
        } else if (code == 3) {
            Intent intent = new Intent(listener.adapter.context, KuCunExchangeActivity.class);
            intent.putExtra("id", listener.model.getId());
            listener.adapter.context.startActivity(intent);
        }
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

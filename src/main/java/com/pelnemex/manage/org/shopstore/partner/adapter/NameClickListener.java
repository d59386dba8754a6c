/*
 * Handles taps on a partner row's name by routing them through AspectListener's around advice,
 * which receives a closure that calls onClickBody. onClickBody chooses a destination by row
 * position, stores the Intent in the adapter's shared intent field, and starts it from the
 * adapter's activity. Position 1 instead asks the activity for the camera and clears the intent,
 * so no activity is started from here.
 */
package com.pelnemex.manage.org.shopstore.partner.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.partner.ScanCodeMyPersonActivity;
import com.pelnemex.manage.org.shopstore.partner.model.PartnerModel;
import com.pelnemex.manage.org.shopstore.supplier.SupplierDetailActivity2;
import com.pelnemex.manage.org.shopstore.supplier.SupplierGroupActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NameClickListener implements View.OnClickListener {
    /**
     * Static join point description, built once in the static initializer and reused for every
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    PartnerAdapter adapter;
    int position;
    PartnerModel partnerModel;

    static {
        ajc$preClinit();
    }

    NameClickListener(PartnerAdapter adapter, int position, PartnerModel partnerModel) {
        this.adapter = adapter;
        this.position = position;
        this.partnerModel = partnerModel;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PartnerAdapter.java", NameClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.partner.adapter.PartnerAdapter$2", "android.view.View", "v", "", "void"), 84);
    }

    /**
     * Example: position 0 opens SupplierGroupActivity with "_starType" set to "1", and position 2
     * opens ScanCodeMyPersonActivity. Position 5 falls to the last branch, which opens
     * SupplierDetailActivity2 with the model's bcardId.
     */
    static final void onClickBody(NameClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.position == 0) {
            PartnerAdapter adapter = listener.adapter;
            adapter.intent = new Intent(adapter.mContext, SupplierGroupActivity.class);
            listener.adapter.intent.putExtra("_starType", "1");
        } else {
            int position = listener.position;
            if (position == 1) {
                // Cleared so that the start at the end skips this tap instead of reusing an Intent
                // left over from an earlier tap.
                listener.adapter.intent = null;
                listener.adapter.mContext.requestCamera();
            } else if (position == 2) {
                PartnerAdapter adapter = listener.adapter;
                adapter.intent = new Intent(adapter.mContext, ScanCodeMyPersonActivity.class);
            } else {
                PartnerAdapter adapter = listener.adapter;
                adapter.intent = new Intent(adapter.mContext, SupplierDetailActivity2.class);
                listener.adapter.intent.putExtra("bcardId", listener.partnerModel.getBcardId());
            }
        }
        if (listener.adapter.intent != null) {
            listener.adapter.mContext.startActivity(listener.adapter.intent);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener.aspectOf().onClickListener(new NameClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice pass out of onClick without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's Throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

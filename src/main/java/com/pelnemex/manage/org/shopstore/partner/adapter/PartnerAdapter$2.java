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

/**
 * Name click. The target is chosen by the bound position, not by isTop. Position 0 opens the group
 * screen, 1 asks for the camera, 2 opens the personal scan screen, and any other position opens
 * supplier details.
 */
class PartnerAdapter$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    PartnerAdapter adapter;
    /**
     * This is the position at bind time, captured when the listener was created.
     */
    int position;
    PartnerModel partnerModel;

    static {
        ajc$preClinit();
    }

    PartnerAdapter$2(PartnerAdapter partnerAdapter, int i, PartnerModel partnerModel2) {
        this.adapter = partnerAdapter;
        this.position = i;
        this.partnerModel = partnerModel2;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PartnerAdapter.java", PartnerAdapter$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.partner.adapter.PartnerAdapter$2", "android.view.View", "v", "", "void"), 84);
    }

    static final void onClickBody(PartnerAdapter$2 partnerAdapter$2, View view, JoinPoint joinPoint) {
        if (partnerAdapter$2.position == 0) {
            PartnerAdapter partnerAdapter = partnerAdapter$2.adapter;
            partnerAdapter.intent = new Intent(partnerAdapter.mContext, SupplierGroupActivity.class);
            // The group screen receives _starType "1".
            partnerAdapter$2.adapter.intent.putExtra("_starType", "1");
        } else {
            int i = partnerAdapter$2.position;
            if (i == 1) {
                // The shared intent is cleared so the null check below skips startActivity.
                // Otherwise an earlier click's intent would launch again.
                partnerAdapter$2.adapter.intent = null;
                partnerAdapter$2.adapter.mContext.requestCamera();
            } else if (i == 2) {
                PartnerAdapter partnerAdapter2 = partnerAdapter$2.adapter;
                partnerAdapter2.intent = new Intent(partnerAdapter2.mContext, ScanCodeMyPersonActivity.class);
            } else {
                PartnerAdapter partnerAdapter3 = partnerAdapter$2.adapter;
                partnerAdapter3.intent = new Intent(partnerAdapter3.mContext, SupplierDetailActivity2.class);
                // Detail rows pass the partner's bcardId under the key "bcardId".
                partnerAdapter$2.adapter.intent.putExtra("bcardId", partnerAdapter$2.partnerModel.getBcardId());
            }
        }
        // Only the camera branch leaves this null. Every other branch starts an activity.
        if (partnerAdapter$2.adapter.intent != null) {
            partnerAdapter$2.adapter.mContext.startActivity(partnerAdapter$2.adapter.intent);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener aspectOf = AspectListener.aspectOf();
            PartnerAdapter$2$AjcClosure1 partnerAdapter$2$AjcClosure1 = new PartnerAdapter$2$AjcClosure1(new Object[]{this, view, makeJP});
            aspectOf.onClickListener(partnerAdapter$2$AjcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's Throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

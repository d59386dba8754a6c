/*
 * Opens the phone dialer with a partner's number when the phone icon is tapped. The tap is routed
 * through AspectListener's around advice, using a closure that calls onClickBody.
 */
package com.pelnemex.manage.org.shopstore.partner.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.partner.model.PartnerModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhoneClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    PartnerAdapter adapter;
    PartnerModel partnerModel;

    static {
        ajc$preClinit();
    }

    PhoneClickListener(PartnerAdapter adapter, PartnerModel partnerModel) {
        this.adapter = adapter;
        this.partnerModel = partnerModel;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PartnerAdapter.java", PhoneClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.partner.adapter.PartnerAdapter$1", "android.view.View", "v", "", "void"), 75);
    }

    static final void onClickBody(PhoneClickListener listener, View view, JoinPoint joinPoint) {
        // ACTION_DIAL only fills the dialer with the number and leaves placing the call to the
        // user, so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Example: a number of 123 becomes the URI tel:123.
        intent.setData(Uri.parse("tel:" + listener.partnerModel.getPhoneNum()));
        listener.adapter.mContext.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener.aspectOf().onClickListener(new PhoneClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's Throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type lets callers write throw
        // rethrow(...), and the unchecked cast lets checked throwables escape without being
        // declared.
        throw (T) thrown;
    }
}

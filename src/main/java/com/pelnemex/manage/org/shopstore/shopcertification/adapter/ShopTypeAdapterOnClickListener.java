/*
 * Handles a tap on a shop type row by sending it through the AspectJ AspectListener around-advice,
 * which runs the real body in onClick_aroundBody0 through ShopTypeAdapterOnClickListenerClosure.
 * The body copies the tapped name and index into the businessInfoFragment of the adapter's context
 * and shows the name in tm_shop_type_1. It then switches the backgrounds of the two type fields
 * and closes the dialog through the adapter's closeDialog. The adapter must have been built with a
 * NewShopCertificationActivity as its context, or the casts fail.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShopTypeAdapterOnClickListener implements View.OnClickListener {
    final ShopTypeAdapter.ShopTypeAdapterViewHolder holder;
    final ShopTypeAdapter adapter;

    ShopTypeAdapterOnClickListener(ShopTypeAdapter adapter, ShopTypeAdapter.ShopTypeAdapterViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Static description of the onClick execution. It is built once when the class loads and is
     * shared by every listener instance.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShopTypeAdapter.java", ShopTypeAdapterOnClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.pelnemex.manage.org.shopstore.shopcertification.adapter.ShopTypeAdapter$1",
                "android.view.View", "v", "", "void"), 33);
    }

    // Routes the click through the aspect listener, which then runs onClick_aroundBody0.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            // The order this, view, joinPoint must match the indexes that the closure casts in
            // run.
            Object[] state = new Object[]{this, view, joinPoint};
            AspectListener.aspectOf().onClickListener((new ShopTypeAdapterOnClickListenerClosure(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calls holder.getAdapterPosition at each use, so the stored name and index come from the
     * row's current position in the list.
     */
    static final void onClick_aroundBody0(ShopTypeAdapterOnClickListener listener, View v, JoinPoint joinPoint) {
        ((NewShopCertificationActivity)listener.adapter.context).businessInfoFragment.type1=listener.adapter.strings[listener.holder.getAdapterPosition()];
        ((NewShopCertificationActivity)listener.adapter.context).businessInfoFragment.selectPosition=listener.holder.getAdapterPosition();
        ((NewShopCertificationActivity)listener .adapter.context).businessInfoFragment.tm_shop_type_1.setText(listener.adapter.strings[listener.holder.getAdapterPosition()]);
        ((NewShopCertificationActivity)listener.adapter.context).businessInfoFragment.tm_shop_type_1.setBackgroundResource(R.mipmap.tm_focus_on_bg);
        ((NewShopCertificationActivity)listener.adapter.context).businessInfoFragment.tm_shop_type_2.setBackgroundResource(R.drawable.bg_gray_stroke_white_solid_no_circle);

        // closeDialog stays null until setCloseDialogInterface is called on the adapter.
        listener.adapter.closeDialog.close();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

/*
 * Opens the store detail screen for a shop row's store when the row is clicked. The click goes
 * through AspectJ first. The static block builds the join-point description of onClick once for
 * the class. onClick then wraps the real body, onClick_aroundBody0, in a closure with this
 * listener, the view and the join point, and hands it to AspectListener's onClickListener advice.
 * The store opens only if that advice proceeds.
 */
package com.pelnemex.manage.org.main.fragment.home_child.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.main.fragment.home_child.model.ShopAndActivityModel;
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShopClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeChildDayGoodShopsAdapter adapter;
    final ShopAndActivityModel shopAndActivityModel;
    
    static {
        ShopClickListener.ajc$preClinit();
    }
    
    ShopClickListener(HomeChildDayGoodShopsAdapter adapter, ShopAndActivityModel shopAndActivityModel) {
        this.adapter = adapter;
        this.shopAndActivityModel = shopAndActivityModel;
    }
    
    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeChildDayGoodShopsAdapter.java", ShopClickListener.class);
        ShopClickListener.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.home_child.adapter.HomeChildDayGoodShopsAdapter$1", "android.view.View", "v", "", "void"), 40);
    }
    
    static final void onClick_aroundBody0(ShopClickListener clickListener, View view, JoinPoint joinPoint) {
        // A row without a store id does nothing, so tapping it neither navigates nor fails.
        // Otherwise the id goes to NewStoreDetailActivity as the "storeId" extra.
        if(CcStringUtil.checkNotEmpty(clickListener.shopAndActivityModel.getStoreId())) {
            clickListener.adapter.context.startActivity(new Intent(clickListener.adapter.context, NewStoreDetailActivity.class).putExtra("storeId", clickListener.shopAndActivityModel.getStoreId()));
        }
    }
    
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ShopClickListener.ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new ShopClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable from the advice without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable leaves as it is, checked or not; the
        // RuntimeException return type only lets onClick write throw.
        throw (T) thrown;
    }
}

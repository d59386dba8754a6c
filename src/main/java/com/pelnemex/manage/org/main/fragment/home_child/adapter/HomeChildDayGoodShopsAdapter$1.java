package com.pelnemex.manage.org.main.fragment.home_child.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.main.fragment.home_child.model.ShopAndActivityModel;
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for one shop row. It holds the adapter and the row model captured at bind time.
 */
class HomeChildDayGoodShopsAdapter$1 implements android.view.View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;
    final com.pelnemex.manage.org.main.fragment.home_child.adapter.HomeChildDayGoodShopsAdapter this$0;
    final com.pelnemex.manage.org.main.fragment.home_child.model.ShopAndActivityModel val$shopAndActivityModel;
    
    static {
        HomeChildDayGoodShopsAdapter$1.ajc$preClinit();
    }
    
    HomeChildDayGoodShopsAdapter$1(com.pelnemex.manage.org.main.fragment.home_child.adapter.HomeChildDayGoodShopsAdapter adapter, com.pelnemex.manage.org.main.fragment.home_child.model.ShopAndActivityModel model) {
        
        this.this$0 = adapter;
        this.val$shopAndActivityModel = model;
    }
    
    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("HomeChildDayGoodShopsAdapter.java", HomeChildDayGoodShopsAdapter$1.class);
        HomeChildDayGoodShopsAdapter$1.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.home_child.adapter.HomeChildDayGoodShopsAdapter$1", "android.view.View", "v", "", "void"), 40);
    }
    
    /**
     * The click body opens the store detail screen only when the store id is not empty, passing it
     * as the "storeId" extra. Otherwise the click does nothing.
     */
    static final void onClick_aroundBody0(HomeChildDayGoodShopsAdapter$1 clickListener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        if(CcStringUtil.checkNotEmpty(clickListener.val$shopAndActivityModel.getStoreId())) {
            clickListener.this$0.context.startActivity(new Intent(clickListener.this$0.context, NewStoreDetailActivity.class).putExtra("storeId", clickListener.val$shopAndActivityModel.getStoreId()));
        }
    }
    
    /**
     * The body is not called directly. A closure is handed to the AspectListener advice, so the
     * body runs only if that advice proceeds. The state array order must match what the closure's
     * run method unpacks.
     */
    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(HomeChildDayGoodShopsAdapter$1.ajc$tjp_0, this, this, v);
            com.hyb.aspectlibrary.AspectListener listener = AspectListener.aspectOf();
            Object[] state = new Object[]{this, v, joinPoint};
            listener.onClickListener(new HomeChildDayGoodShopsAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The same throwable is rethrown unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable from the advice without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

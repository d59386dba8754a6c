package com.pelnemex.manage.org.shopstore.makeshop.touliaonew;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.NewTouLiaoModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Row click listener holding the tapped item and its adapter.
 */
class NewTouliaoAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    
    final NewTouLiaoModel val$item;
    
    final NewTouliaoAdapter this$0;

    NewTouliaoAdapter$1(NewTouliaoAdapter this$0, NewTouLiaoModel newTouLiaoModel) {
        this.this$0 = this$0;
        this.val$item = newTouLiaoModel;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewTouliaoAdapter.java", NewTouliaoAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouliaoAdapter$1", "android.view.View", "v", "", "void"), 58);
    }

    /**
     * The real click body. It is reached only through NewTouliaoAdapter$1$AjcClosure1 once
     * AspectListener lets the click proceed.
     */
    static final void onClick_aroundBody0(NewTouliaoAdapter$1 this$1, View v, JoinPoint jp) {
        this$1.this$0.getMyHttpData(this$1.val$item);
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is wrapped as a join point and passed to AspectListener.onClickListener
            // instead of running directly. The array order must match what the closure unpacks.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, v);
            AspectListener aspectOf = AspectListener.aspectOf();
            Object[] objArr = {this, v, joinPoint};
            aspectOf.onClickListener(new NewTouliaoAdapter$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, unwrapped, through an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable e) throws T {
        throw (T) e;
    }
}

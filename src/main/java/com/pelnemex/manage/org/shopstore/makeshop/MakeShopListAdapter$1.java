package com.pelnemex.manage.org.shopstore.makeshop;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.TLMethodFragmentModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MakeShopListAdapter$1 implements View.OnClickListener {
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;
    final /* synthetic */ MakeShopListAdapter this$0;
    final /* synthetic */ TLMethodFragmentModel val$model;

    static {
        // Builds the static join point once at class load. onClick needs it to be non-null.
        ajc$preClinit();
    }

    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("MakeShopListAdapter.java", MakeShopListAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.makeshop.MakeShopListAdapter$1", "android.view.View", "v", "", "void"), 44);
    }

    MakeShopListAdapter$1(MakeShopListAdapter makeShopListAdapter, TLMethodFragmentModel tLMethodFragmentModel) {
        this.this$0 = makeShopListAdapter;
        this.val$model = tLMethodFragmentModel;
    }

    /**
     * This is the click body. The adapter's context must be a MakeShopLIstActivity2, or the cast
     * throws ClassCastException.
     */
    static final /* synthetic */ void onClick_aroundBody0(MakeShopListAdapter$1 listener, View view, JoinPoint joinPoint) {
        ((MakeShopLIstActivity2) listener.this$0.mContext).setSelectData(listener.val$model);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener aspectOf = AspectListener.aspectOf();
            Object[] args = {this, v, makeJP};
            // The click goes through AspectListener's around advice. The body runs only if that
            // advice proceeds with the closure.
            aspectOf.onClickListener(new MakeShopListAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or unchecked, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it in a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

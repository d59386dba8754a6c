package com.pelnemex.manage.org.shopstore.supplier.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.supplier.SupplierDetailActivity2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on a supplier name: opens the supplier detail screen. Whether and when the body runs is up
 * to AspectListener.
 */
class SupplierListAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final int val$position;
    final SupplierListAdapter outer;

    
    
    SupplierListAdapter$1(SupplierListAdapter supplierListAdapter, int i) {
        this.outer = supplierListAdapter;
        this.val$position = i;
    }
    
    @Override
    public void onClick(View view) {
        try {
            // ajc$tjp_0 is set in the static initializer, so it is always ready before any click.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0,this,this,view);
            AspectListener aspectOf = AspectListener.aspectOf();
            Object[] objArr = new Object[3];
            objArr[0] = this;
            objArr[1] = view;
            objArr[2] = makeJP;
            // The closure is handed to the aspect in place of running the body directly. The
            // numeric flag is passed through as is.
            aspectOf.onClickListener(new SupplierListAdapter$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // onClick cannot declare checked exceptions, so anything thrown by the aspect chain is
            // rethrown unchanged.
            throw rethrow$(undeclared$);
        }
    }
    
    
    
    
    static final void onClickAround(SupplierListAdapter$1 supplierListAdapter$1, View view, JoinPoint jp) {
        // Passes the bcardId of the item at the position captured at bind time.
        supplierListAdapter$1.outer.context.startActivity((Intent) new Intent(supplierListAdapter$1.outer.context, SupplierDetailActivity2.class).putExtra("bcardId", supplierListAdapter$1.outer.namelist.get(supplierListAdapter$1.val$position).bcardId));
    }
    
    
    /**
     * Builds, once per class load, the static description of onClick that every join point refers
     * to.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SupplierListAdapter.java", SupplierListAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.supplier.adapter.SupplierListAdapter$1", "android.view.View", "v", "", "void"), 67);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    
    
    static {
        ajc$preClinit();
    }
}

/*
 * Opens the supplier detail screen for the row a click came from. onClick does not run that body
 * itself. It builds a join point from the static part set up in the class initializer, then passes
 * a closure holding this listener, the view and that join point to AspectListener's
 * onClickListener advice. onClickAround runs only when the advice proceeds the closure. It then
 * reads the row's bcardId from the adapter's list and starts SupplierDetailActivity2 with it as
 * the "bcardId" extra.
 */
package com.pelnemex.manage.org.shopstore.supplier.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.supplier.SupplierDetailActivity2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NameClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The position is fixed when the row is bound, but namelist is read only when the click
     * happens.
     */
    final int position;
    final SupplierListAdapter adapter;

    
    
    NameClickListener(SupplierListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,this,this,view);
            // The state array order of listener, view and join point must match the casts in the
            // closure's run.
            AspectListener.aspectOf().onClickListener(new NameClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked or not, passes on to the caller unchanged.
            throw rethrow(thrown);
        }
    }
    
    
    
    
    static final void onClickAround(NameClickListener listener, View view, JoinPoint jp) {
        listener.adapter.context.startActivity(new Intent(listener.adapter.context, SupplierDetailActivity2.class).putExtra("bcardId", listener.adapter.namelist.get(listener.position).bcardId));
    }
    
    
    private static void ajc$preClinit() {
        Factory factory = new Factory("SupplierListAdapter.java", NameClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.supplier.adapter.SupplierListAdapter$1", "android.view.View", "v", "", "void"), 67);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    
    
    static {
        // Sets ajc$tjp_0 while the class loads, so the first onClick builds its join point from a
        // non-null static part.
        ajc$preClinit();
    }
}

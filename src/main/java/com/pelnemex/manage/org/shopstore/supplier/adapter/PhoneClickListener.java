/*
 * Opens the phone dialer for the supplier on the clicked row. onClick builds a join point from the
 * static part set up when the class loads, then hands a closure holding this listener, the view
 * and that join point to AspectListener's onClickListener advice. The dial body in onClickAround
 * runs only if the advice proceeds the closure. ACTION_DIAL only pre-fills the number in the
 * dialer and places no call.
 */
package com.pelnemex.manage.org.shopstore.supplier.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhoneClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The position is taken at bind time; phoneNum is read from namelist at click time.
     */
    final int position;
    final SupplierListAdapter adapter;

    
    
    PhoneClickListener(SupplierListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,this,this,view);
            // The closure's run casts state[0], state[1] and state[2] in this exact order.
            AspectListener.aspectOf().onClickListener(new PhoneClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows checked throwables from the advice without wrapping them.
            throw rethrow(thrown);
        }
    }
    
    
    
    static final void onClickAround(PhoneClickListener listener, View view, JoinPoint jp) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Builds a tel: URI from phoneNum, for example "tel:" + "12345" gives tel:12345.
        intent.setData(Uri.parse("tel:" + listener.adapter.namelist.get(listener.position).phoneNum));
        listener.adapter.context.startActivity(intent);
    }
    
    
    private static void ajc$preClinit() {
        Factory factory = new Factory("SupplierListAdapter.java", PhoneClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.supplier.adapter.SupplierListAdapter$2", "android.view.View", "v", "", "void"), 73);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    
    
    static {
        // Fills ajc$tjp_0 before any instance can be clicked.
        ajc$preClinit();
    }
}

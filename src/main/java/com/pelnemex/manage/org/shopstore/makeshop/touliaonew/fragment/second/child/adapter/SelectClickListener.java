/*
 * Expands or collapses a raw-material row when it is tapped, using the same AspectJ around-advice
 * routing as the method list. onClick wraps the body in a closure and passes it to AspectListener,
 * and the body runs only when that advice proceeds.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.SelectMaterListModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final SelectMaterListAdapter adapter;
    final SelectMaterListModel model;

    static {
        SelectClickListener.ajc$preClinit();
    }

    SelectClickListener(SelectMaterListAdapter owner, SelectMaterListModel model) {
        this.adapter = owner;
        this.model = model;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SelectMaterListAdapter.java", SelectClickListener.class);
        SelectClickListener.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.adapter.SelectMaterListAdapter$1", "android.view.View", "v", "", "void"), 68);
    }

    /**
     * Flips the row's selected flag and redraws the whole list. Each selected row then rebinds
     * into its expanded form and fetches its batches again. For example, with rows 0 and 3
     * selected, tapping row 5 sends three batch requests if all three rows are on screen.
     */
    static final void onClick_aroundBody0(SelectClickListener self, View v, JoinPoint joinPoint) {
        if(self.model.isSelect()) {
            self.model.setSelect(false);
        }
        else {
            self.model.setSelect(true);
        }

        self.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(SelectClickListener.ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new SelectClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable thrown) {
            throw SelectClickListener.rethrow$(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

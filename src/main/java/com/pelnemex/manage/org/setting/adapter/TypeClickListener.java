/*
 * Click handler for a complaint-type label. The click passes through the AspectListener advice via
 * a closure, and the body sets the adapter's selected type to the id of the model captured at bind
 * time. Because setType notifies the adapter, every label is redrawn with the new selection. The
 * static join point part is prepared once when the class loads.
 */
package com.pelnemex.manage.org.setting.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.setting.model.ComplaintsTypeModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TypeClickListener implements View.OnClickListener {
    final FeedBackTypeAdapter adapter;
    /**
     * Model bound with this listener; its id becomes the adapter's type on click.
     */
    final ComplaintsTypeModel complaintsTypeModel;

    TypeClickListener(FeedBackTypeAdapter adapter, ComplaintsTypeModel complaintsTypeModel) {
        this.adapter = adapter;
        this.complaintsTypeModel = complaintsTypeModel;
    }

    // the click is routed through the AspectListener aspect, which runs the body via the closure
    @Override
    public void onClick(View v) {
        try {
            // The listener serves as both this and target, with the clicked view as the single
            // argument.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            AspectListener.aspectOf().onClickListener(new TypeClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs only if the advice proceeds. setType both stores the id and calls notifyDataSetChanged.
     */
    static void onClickAroundBody0(TypeClickListener listener, View v, JoinPoint joinPoint) {
        listener.adapter.setType(listener.complaintsTypeModel.getId());
    }

    /**
     * Rethrows any Throwable unchecked so onClick need not declare checked exceptions from the
     * advice.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        preClinit();
    }

    /**
     * Describes onClick as a method-execution join point; the names only label it and do not alter
     * the click's effect.
     */
    private static void preClinit() {
        Factory factory = new Factory("FeedBackTypeAdapter.java", TypeClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.adapter.FeedBackTypeAdapter$1", "android.view.View", "v", "", "void"), 49);
    }
}

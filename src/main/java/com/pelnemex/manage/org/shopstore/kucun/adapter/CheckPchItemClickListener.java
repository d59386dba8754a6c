/*
 * Opens a ChangeNumDialog for the tapped batch row in normal mode. It passes the row's
 * CheckStoreInfo and the adapter's KuCunNumberChangeListener, so the dialog can report a changed
 * count. Clicks take the same AspectJ path as the choose listener: onClick wraps this listener,
 * the view and a join point in a CheckPchItemClickListenerClosure for AspectListener, and the
 * closure's run calls handleClick.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.kucun.dialog.ChangeNumDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CheckPchItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final CheckPchItemAdapter adapter;
    final CheckPchItemAdapter.MyViewHolder holder;

    CheckPchItemClickListener(CheckPchItemAdapter adapter, CheckPchItemAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Reads the row through getAdapterPosition when the click happens, so the dialog edits the
     * batch the holder shows at that moment.
     */
    static final void handleClick(CheckPchItemClickListener checkPchItemClickListener, View view, JoinPoint joinPoint) {
        ChangeNumDialog changeNumDialog = new ChangeNumDialog(checkPchItemClickListener.adapter.context,
                checkPchItemClickListener.adapter.checkStoreInfoArrayList.get(checkPchItemClickListener.holder.getAdapterPosition()));
        // The listener field is read at click time, so a listener set on the adapter after binding
        // still reaches the dialog.
        changeNumDialog.setKuCunNumberChangeListener(checkPchItemClickListener.adapter.kuCunNumberChangeListener);
        changeNumDialog.show();
    }

    static {
        ajc$preClinit();
    }

    // the click is routed through the aspect, which runs handleClick via the closure
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] state = new Object[]{this, view, joinPoint};
            AspectListener.aspectOf().onClickListener(new CheckPchItemClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CheckPchItemAdapter.java", CheckPchItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.adapter.CheckPchItemAdapter$1", "android.view.View", "v", "", "void"), 72);
    }
}

/*
 * Toggles every batch of one goods item at once from the goods row's select-all icon. handleClick
 * reads the goods item's choose flag and sets all its batches to the opposite value. It then
 * refreshes the nested CheckPchItemAdapter so each batch icon is redrawn, and finally stores the
 * new flag on the goods item and swaps the select-all icon. onClick reaches handleClick through
 * AspectListener and a CheckStokeSelectAllListenerClosure, just as the batch-row listeners do.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CheckStokeSelectAllListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final CheckStokeAdapter adapter;
    /**
     * The nested adapter built in the same bind; its rows display the batch flags changed here.
     */
    final CheckPchItemAdapter checkPchItemAdapter;
    final CheckStokeAdapter.MyViewHolder holder;

    CheckStokeSelectAllListener(CheckStokeAdapter adapter, CheckStokeAdapter.MyViewHolder holder, CheckPchItemAdapter checkPchItemAdapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.checkPchItemAdapter = checkPchItemAdapter;
    }

    /**
     * Example: a goods item has three batches, one of them chosen, and its own flag is false. A
     * tap sets all three batches and the goods flag to true; a second tap sets them all back to
     * false. Choosing single batches does not touch the goods flag, so each tap follows the goods
     * flag, not the batches.
     */
    static final void handleClick(CheckStokeSelectAllListener checkStokeSelectAllListener, View view, JoinPoint joinPoint) {
        if (!checkStokeSelectAllListener.adapter.checkStockModelArrayList.get(
                checkStokeSelectAllListener.holder.getAdapterPosition()).getChoose()) {
            for (int i = 0; i < checkStokeSelectAllListener.adapter.checkStockModelArrayList.get(checkStokeSelectAllListener.holder.getAdapterPosition()).getCheckStoreInfoArrayList().size(); i++) {
                checkStokeSelectAllListener.adapter.checkStockModelArrayList
                        .get(checkStokeSelectAllListener.holder.getAdapterPosition())
                        .getCheckStoreInfoArrayList().get(i).setChoose(true);
            }
            // Redraws the batch icons from the new flags; without it, the visible icons keep their
            // old images until the next rebind.
            checkStokeSelectAllListener.checkPchItemAdapter.notifyDataSetChanged();
            checkStokeSelectAllListener.adapter.checkStockModelArrayList.get(
                    checkStokeSelectAllListener.holder.getAdapterPosition()).setChoose(true);
            checkStokeSelectAllListener.holder.tm_select_this_goods_all_pch
                    .setImageResource(R.mipmap.tm_service_disable);

        } else {
            for (int i = 0; i < checkStokeSelectAllListener.adapter.checkStockModelArrayList.get(checkStokeSelectAllListener.holder.getAdapterPosition()).getCheckStoreInfoArrayList().size(); i++) {
                checkStokeSelectAllListener.adapter.checkStockModelArrayList
                        .get(checkStokeSelectAllListener.holder.getAdapterPosition())
                        .getCheckStoreInfoArrayList().get(i).setChoose(false);
            }
            checkStokeSelectAllListener.checkPchItemAdapter.notifyDataSetChanged();
            checkStokeSelectAllListener.adapter.checkStockModelArrayList.get(
                    checkStokeSelectAllListener.holder.getAdapterPosition()).setChoose(false);
            checkStokeSelectAllListener.holder.tm_select_this_goods_all_pch
                    .setImageResource(R.mipmap.tm_service_enable);
        }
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
            AspectListener.aspectOf().onClickListener(new CheckStokeSelectAllListenerClosure(state).linkClosureAndJoinPoint(69648));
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
        Factory factory = new Factory("CheckStokeAdapter.java", CheckStokeSelectAllListener.class);
        // The signature names CheckStokeAdapter$1 as the declaring type, which is the name an
        // aspect inspecting this join point sees.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.adapter.CheckStokeAdapter$1", "android.view.View", "v", "", "void"), 63);
    }
}

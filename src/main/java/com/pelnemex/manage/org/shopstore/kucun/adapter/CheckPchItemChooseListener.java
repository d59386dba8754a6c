/*
 * Toggles a batch row's choose flag when its icon is tapped. onClick builds an AspectJ join point
 * from the static part set up at class load. It packs this listener, the view and that join point
 * into a CheckPchItemChooseListenerClosure and hands the closure to AspectListener's
 * onClickListener. The closure's run is what calls handleClick.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CheckPchItemChooseListener implements View.OnClickListener {
    /**
     * Static part describing the onClick execution. The static block fills it through
     * ajc$preClinit, so it is set before any onClick passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final CheckPchItemAdapter adapter;
    final CheckPchItemAdapter.MyViewHolder holder;

    CheckPchItemChooseListener(CheckPchItemAdapter adapter, CheckPchItemAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Flips the choose value of the row at the holder's current adapter position and swaps this
     * holder's icon to match. An unchosen row becomes chosen with the disable image; a chosen row
     * becomes unchosen with the enable image. The parent goods item's select-all flag is left as
     * it was.
     */
    static final void handleClick(CheckPchItemChooseListener checkPchItemChooseListener, View view, JoinPoint joinPoint) {
        if (!checkPchItemChooseListener.adapter.checkStoreInfoArrayList.get(
                checkPchItemChooseListener.holder.getAdapterPosition()).getChoose()) {
            checkPchItemChooseListener.holder.tm_choose.setImageResource(R.mipmap.tm_service_disable);
            checkPchItemChooseListener.adapter.checkStoreInfoArrayList.get(
                    checkPchItemChooseListener.holder.getAdapterPosition()).setChoose(true);
        } else {
            checkPchItemChooseListener.holder.tm_choose.setImageResource(R.mipmap.tm_service_enable);
            checkPchItemChooseListener.adapter.checkStoreInfoArrayList.get(
                    checkPchItemChooseListener.holder.getAdapterPosition()).setChoose(false);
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
            AspectListener.aspectOf().onClickListener(new CheckPchItemChooseListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so anything the aspect call throws is
            // passed on unchanged through rethrow rather than wrapped.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CheckPchItemAdapter.java", CheckPchItemChooseListener.class);
        // The signature names CheckPchItemAdapter$2 as the declaring type, so an aspect inspecting
        // this join point sees that name rather than this class's.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.adapter.CheckPchItemAdapter$2", "android.view.View", "v", "", "void"), 92);
    }
}

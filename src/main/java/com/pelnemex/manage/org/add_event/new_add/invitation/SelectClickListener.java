/*
 * A click listener for a row's selection icon. Each click builds an AspectJ join point and hands a
 * closure to AspectListener's onClickListener advice. Only if that advice proceeds does
 * onClick_aroundBody0 run, flipping the model's show flag and setting the matching icon. The
 * static join point part is created once when the class loads, before any click.
 */
package com.pelnemex.manage.org.add_event.new_add.invitation;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.main.fragment.friend_fragment.FriendFragmentModel2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Click handling is routed through the AspectListener around-advice
class SelectClickListener implements View.OnClickListener {

    /**
     * Built once by initJoinPoints in the static initializer; every click's join point shares it.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    final InforTationFragmentAdapter adapter;

    final FriendFragmentModel2 model;

    final InforTationFragmentAdapter.ViewHolder holder;

    static {
        SelectClickListener.initJoinPoints();
    }

    /**
     * Mirrors the bind logic: select3 marks a selected row and select2 an unselected one. Only
     * this holder's icon changes, and the adapter is not notified.
     */
    static final void onClick_aroundBody0(final SelectClickListener clickListener, View view, JoinPoint joinPoint) {
        if(clickListener.model.isShow()){
            clickListener.holder.infor_tation_fragment_select.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_select2);
            clickListener.model.setShow(false);
        } else {
            clickListener.holder.infor_tation_fragment_select.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_select3);
            clickListener.model.setShow(true);
        }
    }

    private static void initJoinPoints() {
        // The signature strings describe onClick(View) returning void, which is what advice
        // inspecting the join point reports.
        Factory factory = new Factory("InforTationFragmentAdapter.java", SelectClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.add_event.new_add.invitation.InforTationFragmentAdapter$1", "android.view.View", "v", "", "void"), 59);
    }

    SelectClickListener(InforTationFragmentAdapter adapter, FriendFragmentModel2 model,
                        InforTationFragmentAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is passed as both the this and the target object of the join point.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            // The order must match the indexes AjcClosure1.run reads: 0 listener, 1 view, 2 join
            // point.
            // The aspect decides whether to proceed. If it does not, onClick_aroundBody0 never
            // runs.
            AspectListener.aspectOf().onClickListener(new SelectClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The outer throw only lets the catch block end
            // without a return path, so checked throwables reach the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

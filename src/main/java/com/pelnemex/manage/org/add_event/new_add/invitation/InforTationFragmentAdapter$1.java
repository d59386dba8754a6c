package com.pelnemex.manage.org.add_event.new_add.invitation;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.main.fragment.friend_fragment.FriendFragmentModel2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Click handling is routed through the AspectListener around-advice
class InforTationFragmentAdapter$1 implements View.OnClickListener {

    /**
     * Set once by the static initializer, and makeJP needs it before any click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    final InforTationFragmentAdapter adapter;

    final FriendFragmentModel2 model;

    final InforTationFragmentAdapter.ViewHolder holder;

    static {
        InforTationFragmentAdapter$1.initJoinPoints();
    }

    /**
     * Real click body: toggles isShow and swaps the icon on the captured holder, keeping both in
     * step. Only this row's view changes.
     */
    static final void onClick_aroundBody0(final InforTationFragmentAdapter$1 clickListener, View view, JoinPoint joinPoint) {
        if(clickListener.model.isShow()){
            clickListener.holder.infor_tation_fragment_select.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_select2);
            clickListener.model.setShow(false);
        } else {
            clickListener.holder.infor_tation_fragment_select.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_select3);
            clickListener.model.setShow(true);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("InforTationFragmentAdapter.java", InforTationFragmentAdapter$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.add_event.new_add.invitation.InforTationFragmentAdapter$1", "android.view.View", "v", "", "void"), 59);
    }

    InforTationFragmentAdapter$1(InforTationFragmentAdapter inforTationFragmentAdapter,
                                 FriendFragmentModel2 friendFragmentModel2,
                                 InforTationFragmentAdapter.ViewHolder viewHolder) {
        this.adapter     = inforTationFragmentAdapter;
        this.model       = friendFragmentModel2;
        this.holder      = viewHolder;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            AspectListener aspectListener = AspectListener.aspectOf();
            // The order must match the indexes AjcClosure1.run reads: 0 listener, 1 view, 2 join
            // point.
            Object[] objArr = new Object[]{this, v, joinPoint};
            // The aspect decides whether to proceed. If it does not, onClick_aroundBody0 never
            // runs.
            aspectListener.onClickListener(new InforTationFragmentAdapter$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables from the advice propagate unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

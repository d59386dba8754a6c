/*
 * Handles taps on a follow button in DynamicFollowTalkAdapter through AspectListener. It passes a
 * FollowTalkClickClosure whose run calls handleClick. handleClick opens a bottom sheet in
 * DynamicFollowActivity for followed rows, or asks the adapter to send a follow request for
 * unfollowed ones.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.soceity.DynamicFollowActivity;
import com.pelnemex.manage.org.shopstore.soceity.model.AttentionModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击事件
 */
class FollowTalkClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final AttentionModel attentionModel;
    final DynamicFollowTalkAdapter adapter;

    FollowTalkClickListener(DynamicFollowTalkAdapter adapter, AttentionModel attentionModel) {
        this.attentionModel = attentionModel;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // handleClick runs only if the aspect runs the closure; otherwise the tap does
            // nothing.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectListener.aspectOf().onClickListener(new FollowTalkClickClosure(new Object[]{
                    this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked throwables from the aspect without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DynamicFollowTalkAdapter.java", FollowTalkClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicFollowTalkAdapter$1", "android.view.View", "v", "", "void"), 67);
    }

    static final void handleClick(FollowTalkClickListener _this, View v, JoinPoint joinPoint) {
        // isCheck must be non-null. "1" opens the bottom sheet, "0" follows, and "2" or other
        // values only refresh the list.
        if (_this.attentionModel.getIsCheck().equals("1")) {
            ((DynamicFollowActivity) _this.adapter.context).showBottomSheet(_this.attentionModel);
        } else if (_this.attentionModel.getIsCheck().equals("0")) {
            // The model turns followed only when singleOperation's dealMessage sets isCheck to
            // "1".
            _this.adapter.singleOperation("2", null, null, _this.attentionModel.getAttentionId(), null, null, _this.attentionModel);//关注
        }
        // This refresh comes before the response arrives, so it redraws the unchanged state.
        _this.adapter.notifyDataSetChanged();
    }

    static {
        // Builds onClickJoinPoint at class initialization, before the first click.
        ajc$preClinit();
    }
}

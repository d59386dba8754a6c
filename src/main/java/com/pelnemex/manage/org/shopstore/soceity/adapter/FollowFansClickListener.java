/*
 * Handles taps on a fans row's follow button through AspectListener. It wraps itself, the view and
 * a join point in a FollowFansClickClosure, whose run calls handleClick. handleClick branches on
 * the model's isCheck: followed rows open a bottom sheet in DynamicFansActivity, and unfollowed
 * rows start a follow request through the adapter's singleOperation.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.soceity.DynamicFansActivity;
import com.pelnemex.manage.org.shopstore.soceity.model.AttentionModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击事件
 */
class FollowFansClickListener implements View.OnClickListener {
    /**
     * Set once in the static initializer and shared by all instances' join points.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final AttentionModel attentionModel;
    final DynamicFollowFansAdapter adapter;

    FollowFansClickListener(DynamicFollowFansAdapter adapter, AttentionModel attentionModel) {
        this.attentionModel = attentionModel;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // Without the aspect running the closure, handleClick is never called and the tap has
            // no effect.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectListener.aspectOf().onClickListener(new FollowFansClickClosure(new Object[]{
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

    /**
     * Builds the static onClick description used by every join point this class creates.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DynamicFollowFansAdapter.java", FollowFansClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicFollowFansAdapter$1", "android.view.View", "v", "", "void"), 69);
    }

    static final void handleClick(FollowFansClickListener _this, View v, JoinPoint joinPoint) {
        if (_this.attentionModel.getIsCheck().equals("1")) {
            // Followed rows ask the host activity for a bottom sheet; flag 0 and 1 do the same,
            // and other flag values skip it.
            if (_this.adapter.flag == 0) {
                ((DynamicFansActivity) _this.adapter.context).showBottomSheet(_this.attentionModel);//取消关注
            } else if (_this.adapter.flag == 1) {
                ((DynamicFansActivity) _this.adapter.context).showBottomSheet(_this.attentionModel);//取消关注
            }

        } else if (_this.attentionModel.getIsCheck().equals("0")) {
            // Only the attention id and model are passed; the model becomes followed only later,
            // in singleOperation's dealMessage.
            _this.adapter.singleOperation("2", null, null, _this.attentionModel.getAttentionId(), null, null, _this.attentionModel);//关注
        }

        // This refresh runs right away, before any response, so it redraws the current state; the
        // visible change comes from the refresh in dealMessage.
        _this.adapter.notifyDataSetChanged();
    }

    static {
        // Runs at class initialization so onClickJoinPoint is ready before any tap.
        ajc$preClinit();
    }
}

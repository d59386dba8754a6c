/*
 * Handles taps on a DynamicFollowAdapter row's follow button by passing them through the
 * AspectListener click advice first. onClick builds a join point from the static part made once at
 * class load. It wraps itself, the view and that point in a DynamicFollowClickClosure and hands
 * the closure to the advice. When the closure runs, handleClick reads the adapter's flag to pick
 * which activity shows the bottom sheet.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.soceity.DynamicFansActivity;
import com.pelnemex.manage.org.shopstore.soceity.DynamicFollowActivity;
import com.pelnemex.manage.org.shopstore.soceity.model.AttentionModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicFollowClickListener implements View.OnClickListener {
    final DynamicFollowAdapter adapter;
    final AttentionModel attentionModel;
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;

    static{
        initJoinPoint();
    }

    private static void initJoinPoint(){

        Factory factory=new Factory("DynamicFollowAdapter.java",DynamicFollowClickListener.class);
        // Made once in the static initializer and shared by every click; each tap only adds its
        // own this, target and view.
        clickJoinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicFollowAdapter$1","android.view.View","v","","void"),71);
    }

    DynamicFollowClickListener( DynamicFollowAdapter adapter,AttentionModel attentionModel) {
        this.adapter = adapter;
        this.attentionModel = attentionModel;
    }

    @Override
    public void onClick(View v) {

        try {
            JoinPoint point = null;
            point = Factory.makeJP(clickJoinPoint, this, this, v);
            AspectListener.aspectOf().onClickListener(new DynamicFollowClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }
    /**
     * A followed row ("1") opens the bottom sheet: flag 0 casts the context to
     * DynamicFansActivity, flag 1 to DynamicFollowActivity, and any other flag opens nothing. An
     * unfollowed row ("0") asks the adapter to follow using state "2".
     */
    static final void handleClick(DynamicFollowClickListener instance, View v, JoinPoint joinPoint)
    {

        if (instance.attentionModel.getIsCheck().equals("1")) {
            //已关注

            if (instance.adapter.flag == 0) {
                ((DynamicFansActivity) instance.adapter.context).showBottomSheet(instance.attentionModel);
            } else if (instance.adapter.flag == 1) {
                ((DynamicFollowActivity) instance.adapter.context).showBottomSheet(instance.attentionModel);
            }


        } else if (instance.attentionModel.getIsCheck().equals("0")) {
            //关注
            instance.adapter.singleOperation("2", null, null, instance.attentionModel.getAttentionId(), null, null, instance.attentionModel);
        }
        // Redraws right away for every tap, before any follow reply; the reply triggers a second
        // redraw with the new isCheck.
        instance.adapter.notifyDataSetChanged();
    }

    // 原样抛出异常，不包装受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

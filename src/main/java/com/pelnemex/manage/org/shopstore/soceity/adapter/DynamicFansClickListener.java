/*
 * Handles taps on a DynamicFansAdapter row's follow button by passing them through the
 * AspectListener click advice first. onClick builds a join point from the static part made once at
 * class load. It wraps itself, the view and that point in a DynamicFansClickClosure and hands the
 * closure to the advice. When the closure runs, handleClick acts on the model captured at bind
 * time.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.soceity.DynamicFansActivity;
import com.pelnemex.manage.org.shopstore.soceity.model.AttentionModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicFansClickListener implements View.OnClickListener {
    final DynamicFansAdapter adapter;
    final AttentionModel attentionModel;
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;

    static{
        initJoinPoint();
    }

    private static void initJoinPoint(){

        Factory factory=new Factory("DynamicFansAdapter.java",DynamicFansClickListener.class);
        // Made once in the static initializer and shared by every click; each tap only adds its
        // own this, target and view.
        clickJoinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicFansAdapter$1","android.view.View","v","","void"),66);
    }

    DynamicFansClickListener( DynamicFansAdapter adapter,AttentionModel attentionModel) {
        this.adapter = adapter;
        this.attentionModel = attentionModel;
    }

    @Override
    public void onClick(View v) {

        try {
            JoinPoint point = null;
            point = Factory.makeJP(clickJoinPoint, this, this, v);
            AspectListener.aspectOf().onClickListener(new DynamicFansClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }
    /**
     * A followed row ("1") opens the activity's bottom sheet. An unfollowed row ("0") asks the
     * adapter to follow, using state "2". The list redraws at once, and again when the follow
     * request answers.
     */
    static final void handleClick(DynamicFansClickListener instance,View v,JoinPoint joinPoint)
    {

        if (instance.attentionModel.getIsCheck().equals("1")) {
            //已关注
            ((DynamicFansActivity) instance.adapter.context).showBottomSheet(instance.attentionModel);
        } else if (instance.attentionModel.getIsCheck().equals("0")) {
            //关注
            instance.adapter.singleOperation("2", null, null, instance.attentionModel.getAttentionId(), null, null, instance.attentionModel);
       }
       instance.adapter.notifyDataSetChanged();
    }

    // 原样抛出异常，不包装受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

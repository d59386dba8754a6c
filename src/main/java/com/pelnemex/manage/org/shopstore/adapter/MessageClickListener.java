/*
 * Handles a tap on a store's message icon. It looks up, through the queryfriend endpoint, the user
 * whose code is the store's phone number. The click first goes through AspectListener's
 * onClickListener advice, which decides whether onClick_aroundBody0 runs. That body shows a
 * loading dialog and posts the request. QueryFriendHandler gets both the dialog and the decoded
 * FriendInfo result.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.app.Dialog;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.friend.model.FriendInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MessageClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final GoodsFollowShopsAdapter adapter;
    final int position;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoodsFollowShopsAdapter.java", MessageClickListener.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.adapter.GoodsFollowShopsAdapter$1", "android.view.View", "v", "", "void"), 43);
    }

    MessageClickListener(GoodsFollowShopsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    static final void onClick_aroundBody0(MessageClickListener listener, View v, JoinPoint joinPoint) {
        // The dialog is shown before the request starts and is passed only to QueryFriendHandler;
        // this method keeps no reference to it.
        Dialog load = CommomUtil.getIns().showLoadDialog();
        // Params are key/value pairs: userCode is the store's phone number at the stored position,
        // and userId is the id from CommomUtil's getUserInfoForPaper; Mode.Object with
        // FriendInfo.class asks for a single FriendInfo result.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/queryfriend")
                .setParams("userCode", listener.adapter.storeEzInfoArrayList.get(listener.position).getPhoneNumber(), "userId", CommomUtil.getIns().getUserInfoForPaper().getId())
                .setMode(HttpUtils.Mode.Object).setClass(FriendInfo.class).post(new QueryFriendHandler(listener, load));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // 69648: closure flags set by the AspectJ weaver
            AspectListener.aspectOf().onClickListener(new MessageClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets anything thrown by the advice leave onClick unwrapped, even checked
            // exceptions.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

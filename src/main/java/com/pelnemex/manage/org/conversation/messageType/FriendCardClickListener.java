/*
 * Click handler for a friend card that routes each tap through the AspectListener around advice
 * via a FriendCardClickClosure. If the advice proceeds, onClickBody shows a loading dialog and
 * posts the card's user code and the current user's id to the queryfriend endpoint. HttpHandler
 * then delivers the response as a FriendInfo. Depending on its isFriend flag, the handler opens
 * either a user details screen or a friend details screen with that info.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.friend.FriendDetailsActivity;
import com.pelnemex.manage.org.friend.UserDetailsActivity;
import com.pelnemex.manage.org.friend.model.FriendInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 好友卡片的点击事件
 */
final class FriendCardClickListener implements View.OnClickListener {
    final FriendCardMessage message;
    /**
     * Used to start activities from the response callback. FriendCardMessageProvider passes the
     * application context, so every intent started here carries NEW_TASK.
     */
    final Context context;


    FriendCardClickListener(FriendCardMessage message, Context context) {
        this.message = message;
        this.context = context;
    }

    // Routes the click through the AspectListener around advice, which runs onClickBody
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The order is fixed: index 0 is the listener, 1 is the view and 2 is the join point,
            // as FriendCardClickClosure.run expects.
            Object[] args = new Object[]{this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new FriendCardClickClosure(args).linkClosureAndJoinPoint(0x11010));
        } catch (Throwable throwable) {
            // Throwables from the advice are rethrown unchanged, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    static {
        initJoinPoints();
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FriendCardMessageProvider.java", FriendCardClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.FriendCardMessageProvider$1", "android.view.View",
                "v", "", "void"),80);
    }

    static final void onClickBody(final FriendCardClickListener listener, View v, final JoinPoint joinPoint) {
        // The dialog is handed to HttpHandler, and this method never dismisses it itself.
        final Dialog loadDialog = CommomUtil.getIns().showLoadDialog();

        // The request parameters are given as name/value pairs: userCode comes from the card and
        // userId from the logged-in user's info.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "auth/queryfriend")
                .setParams("userCode", listener.message.getUserCode(), "userId", CommomUtil.getIns().getUserInfoForPaper().getId())
                .setMode(HttpUtils.Mode.Object).setClass(FriendInfo.class)
                .post(new HttpHandler(loadDialog) {
                    // For no-data and error responses these callbacks do nothing, so no screen
                    // opens.
                    @Override
                    public void hasNoData() {
                    }

                    @Override
                    public void hasError() {
                    }

                    @Override
                    public void dealMessage(Message message) {
                        // The cast relies on the Object mode and the FriendInfo class set on the
                        // request above.
                        FriendInfo friendInfo = (FriendInfo) message.obj;
                        // Only the exact string "0" counts as not a friend and opens
                        // UserDetailsActivity. Any other value, such as "1" or a null flag, opens
                        // FriendDetailsActivity.
                        if ("0".equals(friendInfo.getIsFriend())) {
                            Intent intent = new Intent(listener.context,
                                    UserDetailsActivity.class);
                            // Both branches pass the info under the same "userInfos" extra key.
                            intent.putExtra("userInfos", friendInfo);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            listener.context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(listener.context,
                                    FriendDetailsActivity.class);
                            intent.putExtra("userInfos", friendInfo);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            listener.context.startActivity(intent);
                        }
                    }
                });
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

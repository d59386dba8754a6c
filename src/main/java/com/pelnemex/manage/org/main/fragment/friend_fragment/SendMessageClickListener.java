/*
 * Handles a click on a friend row's message button by opening a chat with that friend after
 * passing through an aspect. onClick wraps this, the view and a join point built from the static
 * part in a closure and gives it to the aspect's advice. The closure then runs
 * onClick_aroundBody0, which fills a ChatInfo from the bound model and starts ChatActivity from
 * the application context.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.conversation.ChatActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SendMessageClickListener implements View.OnClickListener {
    final FriendFragmentAdapters adapter;
    final FriendFragmentModel2 model;

    SendMessageClickListener(FriendFragmentAdapters adapter, FriendFragmentModel2 model) {
        this.adapter = adapter;
        this.model = model;
    }

    /**
     * The click body itself; static, so it reaches the model through the listener passed in by the
     * closure.
     */
    static final void onClick_aroundBody0(SendMessageClickListener listener, View v, JoinPoint joinPoint) {
        ChatInfo info = new ChatInfo();
        info.setType(1);
        // Concatenating with an empty string turns the friend id into the String that setId
        // receives.
        info.setId(listener.model.friendId + "");
        info.setChatName(listener.model.userName);
        Intent intent = new Intent(CirCleApplication.getIns(), ChatActivity.class);
        intent.putExtra("chatInfo", info);
        // The activity is started from the application context rather than an activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK for that, so the start fails without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CirCleApplication.getIns().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

            // The slot order must match what the closure's run() reads.
            // the click body runs through the aspect's around advice
            AspectListener.aspectOf().onClickListener(new SendMessageClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged, checked ones included, by an erased cast; the throw
     * in onClick never completes normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Prepares ajc$tjp_0 when the class loads, before any click can build a join point from
        // it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FriendFragmentAdapters.java", SendMessageClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.friend_fragment.FriendFragmentAdapters$1", "android.view.View", "v", "", "void"), 87);
    }
}

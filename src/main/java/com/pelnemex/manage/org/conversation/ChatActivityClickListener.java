/*
 * Handles taps on the chat screen's right title icon. onClick does not run the logic itself. It
 * packs itself, the view and a join point made from the static clickJoinPoint into
 * ChatActivityClickListenerAjcClosure1, then passes that to AspectListener's onClickListener. As a
 * result, onClickBody runs only if that advice invokes the closure. onClickBody reads the owning
 * activity's mChatInfo to open group information or to request friend details.
 */
package com.pelnemex.manage.org.conversation;

import android.content.Intent;
import android.view.View;

import com.pelnemex.manage.org.group.GroupInformationActivity;
import com.tencent.imsdk.v2.V2TIMConversation;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChatActivityClickListener implements  View.OnClickListener {

    // ajc generated methods
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // The static join point must exist before the first click, because onClick passes it to
        // Factory.makeJP.
        initJoinPoints();
    }
  final   ChatActivity activity;

    ChatActivityClickListener(ChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public  void  onClick(View v) {
        try {
            AspectListener.aspectOf().onClickListener(new ChatActivityClickListenerAjcClosure1(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice or the body, checked ones included, propagates
            // unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    static final void onClickBody(ChatActivityClickListener listener, View v, JoinPoint joinPoint) {
        // A team chat opens the team's page (团队资料); of the others, these three conversation ids
        // never open friend details. Any other id is looked up as a friend.
        if (listener.activity.mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            listener.activity.startActivity(new Intent(listener.activity, GroupInformationActivity.class)
                    .putExtra("groupId", listener.activity.mChatInfo.getId()));
        } else if (!listener.activity.mChatInfo.getId().equals("100000")&&
                ! listener.activity.mChatInfo.getId().equals("100001")&&
                !listener.activity.mChatInfo.getId().equals("100003")) {
            listener.activity.getFriendDetial(listener.activity.mChatInfo.getId());
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatActivity.java", ChatActivityClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.ChatActivity$1", "android.view.View", "v", "", "void"), 78);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

/*
 * Handles taps on a contact row of ChooseSingleFriendAdapter by passing each click through
 * AspectListener's click advice, wrapped as a closure around onClick_aroundBody0. The static join
 * point part is made once at class load, and each click pairs it with the tapped view. The body
 * opens a CardSendDialog for the tapped contact.
 */
package com.pelnemex.manage.org.friend.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.friend.dialog.CardSendDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SendCardClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ChooseSingleFriendAdapter adapter;
    /**
     * The row index captured when the row was bound; it is not refreshed if the list changes
     * later.
     */
    final int position;

    static {
        ajc$preClinit();
    }

    SendCardClickListener(ChooseSingleFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ChooseSingleFriendAdapter.java", SendCardClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.friend.adapter.ChooseSingleFriendAdapter$1", "android.view.View", "v", "", "void"), 86);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The dialog opens only if the aspect runs the closure.
            AspectListener.aspectOf().onClickListener(new SendCardClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Reads the adapter's context, the contact at the captured index and the adapter's friendInfo
     * at click time. An index past the end of namelist throws here.
     */
    static final void onClick_aroundBody0(SendCardClickListener listener, View v, JoinPoint joinPoint) {
        new CardSendDialog(listener.adapter.context, listener.adapter.namelist.get(listener.position), listener.adapter.friendInfo).show();
    }

    // Rethrows checked throwables from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

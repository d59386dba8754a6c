package com.pelnemex.manage.org.friend.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.friend.dialog.CardSendDialog;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Row click listener. It keeps the position from bind time and routes every click through
 * AspectListener around advice.
 */
class ChooseSingleFriendAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ChooseSingleFriendAdapter adapter;
    final int position;

    static {
        ajc$preClinit();
    }

    ChooseSingleFriendAdapter$1(ChooseSingleFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ChooseSingleFriendAdapter.java", ChooseSingleFriendAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.friend.adapter.ChooseSingleFriendAdapter$1", "android.view.View", "v", "", "void"), 86);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener aspectListener = AspectListener.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The dialog appears only if the aspect proceeds with this closure.
            aspectListener.onClickListener(new ChooseSingleFriendAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void onClick_aroundBody0(ChooseSingleFriendAdapter$1 listener, View v, JoinPoint joinPoint) {
        // Looks up namelist at click time using the bind-time position, so the list must not
        // shrink in between. The contact is sent together with the adapter's FriendInfo.
        CardSendDialog cardSendDialog = new CardSendDialog(listener.adapter.context, (ContactsBean) listener.adapter.namelist.get(listener.position), listener.adapter.friendInfo);
        cardSendDialog.show();
    }

    // Rethrows checked throwables from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

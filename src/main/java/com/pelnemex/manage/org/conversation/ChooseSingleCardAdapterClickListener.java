/*
 * Handles a tap on one contact row of ChooseSingleCardAdapter. onClick goes through
 * AspectListener's onClickListener advice using ChooseSingleCardAdapterClickListenerAjcClosure1,
 * so onClickBody runs only if the advice invokes that closure. The body turns the tapped
 * ContactsBean into a FriendInfo and the adapter's friendInfo into a ContactsBean, then shows
 * CardSendDialog2 with both.
 */
package com.pelnemex.manage.org.conversation;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.conversation.dialog.CardSendDialog2;
import com.pelnemex.manage.org.friend.model.FriendInfo;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChooseSingleCardAdapterClickListener implements View.OnClickListener {

    // ajc generated methods
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

   final ChooseSingleCardAdapter adapter;
    /**
     * The row index at bind time. onClickBody reads namelist at this index, so the list must still
     * be at least that long when the row is tapped.
     */
    final  int  position;


    ChooseSingleCardAdapterClickListener(ChooseSingleCardAdapter adapter, int position)
    {
        this.position = position;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        try {
            AspectListener.aspectOf().onClickListener(new ChooseSingleCardAdapterClickListenerAjcClosure1(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onClickBody(ChooseSingleCardAdapterClickListener listener, View v, JoinPoint joinPoint) {
                // Only the id, name, code and head image URL are copied in each direction; every
                // other field of the new objects keeps its default.
                FriendInfo userInfos = new FriendInfo();
                userInfos.setUserId(listener.adapter.namelist.get(listener.position).userId);
                userInfos.setUserName(listener.adapter.namelist.get(listener.position).userName);
                userInfos.setUserCode(listener.adapter.namelist.get(listener.position).userCode);
                userInfos.setHeadImgUrl(listener.adapter.namelist.get(listener.position).headImgUrl);



                ContactsBean userInfos2 = new ContactsBean();
                userInfos2.setUserId(listener.adapter.friendInfo.getUserId());
                userInfos2.setUserName(listener.adapter.friendInfo.getUserName());
                userInfos2.setUserCode(listener.adapter.friendInfo.getUserCode());
                userInfos2.setHeadImgUrl(listener.adapter.friendInfo.getHeadImgUrl());

                // The dialog takes the ContactsBean built from friendInfo first and the tapped
                // contact second.
                new CardSendDialog2(listener.adapter.context, userInfos2,userInfos).show();


    }

    /**
     * Builds the static method-execution join point for onClick once, when the class loads, and
     * Factory.makeJP reuses it on every tap.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ChooseSingleCardAdapter.java", ChooseSingleCardAdapterClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.ChooseSingleCardAdapter$1", "android.view.View", "v", "", "void"), 75);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

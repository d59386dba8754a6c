/*
 * Handles a click on one row of NewSingleChooseFriendAdapter by toggling that row's choice.
 * onClick wraps the work in an AspectJ join point and closure and hands it to AspectListener's
 * around advice. onClickBody runs when that advice proceeds through the closure. It edits the
 * adapter's namelist, pos, friendIdForSup and contactsBean directly, then rebinds and calls
 * FriendIdListener.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewSingleChooseFriendAdapterClickListener implements View.OnClickListener {
    /**
     * Built once, when the class loads, by initJoinPoints, and shared by every instance for the
     * join points it creates.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final NewSingleChooseFriendAdapter adapter;
    final int position;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewSingleChooseFriendAdapter.java", NewSingleChooseFriendAdapterClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.newmanagement.adapter.NewSingleChooseFriendAdapter$1", "android.view.View", "v", "", "void"), 84);
    }

    NewSingleChooseFriendAdapterClickListener(NewSingleChooseFriendAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    static final void onClickBody(NewSingleChooseFriendAdapterClickListener clickListener, View view, JoinPoint joinPoint) {
        // Status 2 means not chosen, so choosing this row sets it to 0, sets the previous choice
        // back to 2 and records this row. Example: with pos 3 chosen, a click on row 5 makes row 5
        // status 0 and row 3 status 2, and pos becomes 5.
        if (((ContactsBean) clickListener.adapter.namelist.get(clickListener.position)).status == 2) {
            ((ContactsBean) clickListener.adapter.namelist.get(clickListener.position)).status = 0;
            if (clickListener.adapter.pos != -1) {
                ((ContactsBean) clickListener.adapter.namelist.get(clickListener.adapter.pos)).status = 2;
            }
            clickListener.adapter.pos = clickListener.position;
            clickListener.adapter.friendIdForSup = ((ContactsBean) clickListener.adapter.namelist.get(clickListener.position)).userId;
            clickListener.adapter.contactsBean = (ContactsBean) clickListener.adapter.namelist.get(clickListener.position);
        } else {
            ((ContactsBean) clickListener.adapter.namelist.get(clickListener.position)).status = 2;
            // A click on the chosen row sets it back to 2 and clears pos and friendIdForSup, while
            // contactsBean still points at this row.
            clickListener.adapter.pos = -1;
            clickListener.adapter.friendIdForSup = "";
            clickListener.adapter.contactsBean = (ContactsBean) clickListener.adapter.namelist.get(clickListener.position);
        }
        // Rebinding every row refreshes both changed icons and gives each row a new listener.
        clickListener.adapter.notifyDataSetChanged();
        // friendIdListener must be set, or these calls throw NullPointerException.
        clickListener.adapter.friendIdListener.getFriendId(clickListener.adapter.friendIdForSup);
        clickListener.adapter.friendIdListener.getContactsBean(clickListener.adapter.contactsBean);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new NewSingleChooseFriendAdapterClickListenerAjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass out of
        // onClick unwrapped; the cast is unchecked and never fails.
        throw (T) thrown;
    }
}

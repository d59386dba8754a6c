/*
 * Handles the title bar's search button on FriendSearchActivity by passing each click through
 * AspectListener's click advice, wrapped as a closure around onClick_aroundBody0. The static join
 * point part is made once at class load and joined with each click's view. The body reads the
 * activity's search field and starts the request.
 */
package com.pelnemex.manage.org.friend;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Set once in the constructor; the click body reaches the search field and sendSearchFriend
     * through this field.
     */
    final FriendSearchActivity activity;

    static {
        ajc$preClinit();
    }

    SearchClickListener(FriendSearchActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FriendSearchActivity.java", SearchClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.friend.FriendSearchActivity$1", "android.view.View", "v", "", "void"), 36);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The search runs only if the aspect runs the closure.
            AspectListener.aspectOf().onClickListener(new SearchClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void onClick_aroundBody0(SearchClickListener listener, View view, JoinPoint joinPoint) {
        FriendSearchActivity activity = listener.activity;
        // The text is trimmed first, so " abc " is sent as "abc" and an all-space entry is sent as
        // an empty string.
        activity.sendSearchFriend(activity.tm_search_user_1.getText().toString().trim());
    }

    // Rethrows checked throwables from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Handles a click on a friend's avatar by routing it through an aspect before details are loaded.
 * onClick builds a join point from the static part prepared in the class initializer, packs this,
 * the view and the join point into a closure, and hands it to the aspect's advice. When the advice
 * proceeds, the closure calls onClick_aroundBody0, which asks the adapter to fetch details for the
 * bound model's friend id.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AvatarClickListener implements View.OnClickListener {
    final FriendFragmentAdapters adapter;
    final FriendFragmentModel2 model;

    AvatarClickListener(FriendFragmentAdapters adapter, FriendFragmentModel2 model) {
        this.adapter = adapter;
        this.model = model;
    }

    /**
     * The click body itself; it takes the listener as a parameter because it is static and is
     * called from the closure, not through this.
     */
    static final void onClick_aroundBody0(AvatarClickListener listener, View v, JoinPoint joinPoint) {
        listener.adapter.getFriendDetial(listener.model.getFriendId());
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

            // The slot order must match what the closure's run() reads.
            // the click body runs through the aspect's around advice
            AspectListener.aspectOf().onClickListener(new AvatarClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws any Throwable unchanged, checked ones included, because the cast to T is erased; the
     * RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Runs at class load so ajc$tjp_0 is set before any onClick builds a join point from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FriendFragmentAdapters.java", AvatarClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.friend_fragment.FriendFragmentAdapters$2", "android.view.View", "v", "", "void"), 101);
    }
}

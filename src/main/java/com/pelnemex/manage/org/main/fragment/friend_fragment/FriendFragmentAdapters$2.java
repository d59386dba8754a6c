package com.pelnemex.manage.org.main.fragment.friend_fragment;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Avatar click handler. Fetches and opens the friend's details through the adapter.
 */
class FriendFragmentAdapters$2 implements View.OnClickListener {
    final /* synthetic */ FriendFragmentAdapters adapter;
    final /* synthetic */ FriendFragmentModel2 model;

    FriendFragmentAdapters$2(FriendFragmentAdapters this$0, FriendFragmentModel2 friendFragmentModel2) {
        this.adapter = this$0;
        this.model = friendFragmentModel2;
    }

    static final void onClick_aroundBody0(FriendFragmentAdapters$2 friendFragmentAdapters$2, View v, JoinPoint joinPoint) {
        // Uses the model captured when the row was bound.
        friendFragmentAdapters$2.adapter.getFriendDetial(friendFragmentAdapters$2.model.getFriendId());
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

            AspectListener aspectListener = AspectListener.aspectOf();
            // The slot order must match what the closure's run() reads.
            Object[] objects = new Object[3];
            objects[0] = this;
            objects[1] = v;
            objects[2] = joinPoint;

            Object[] args = objects;
            // the click body runs through the aspect's around advice
            aspectListener.onClickListener(new FriendFragmentAdapters$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked generic cast lets any throwable leave onClick unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static  void ajc$preClinit() {
        Factory factory = new Factory("FriendFragmentAdapters.java", FriendFragmentAdapters$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.friend_fragment.FriendFragmentAdapters$2", "android.view.View", "v", "", "void"), 101);
    }
}

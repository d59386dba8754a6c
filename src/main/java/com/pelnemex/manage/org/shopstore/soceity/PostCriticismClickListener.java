/*
 * Handles taps on the dislike icon. onClick wraps the click in a join point and a
 * PostCriticismClickListener$AjcClosure1 and passes them to AspectListener. The body asks the
 * activity to send operation "6" for the current post. The icon and counts change only when that
 * request succeeds, inside the activity's response handler.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//踩
class PostCriticismClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The activity whose model and singleOperation the body uses; it is set once in the
     * constructor.
     */
    final DynamicTalkCommentActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DynamicTalkCommentActivity.java", PostCriticismClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.DynamicTalkCommentActivity$CriticismClickListener", "android.view.View", "v", "", "void"), 289);
    }

    PostCriticismClickListener(DynamicTalkCommentActivity activity) {
        this.activity = activity;
    }

    static final void onClick_aroundBody0(PostCriticismClickListener listener, View v, JoinPoint joinPoint) {
        DynamicTalkCommentActivity activity = listener.activity;
        // Sends type "1" and the post author's attention id. parentMain is whatever the last reply
        // set, or null if no reply was made.
        activity.singleOperation("6", activity.dynamicHomePageModel.getMsgId(), "1", activity.dynamicHomePageModel.getAttentionId(), null, null, activity.parentMain);
    }

    //点击先交给 AspectListener 处理，再执行 onClick_aroundBody0
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new PostCriticismClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    //不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

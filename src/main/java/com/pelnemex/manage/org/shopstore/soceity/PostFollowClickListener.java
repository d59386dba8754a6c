/*
 * Handles taps on the follow control. onClick hands a join point and a
 * PostFollowClickListener$AjcClosure1 to AspectListener, and the body chooses between unfollow and
 * follow from the post model's isCheck value. The control's look changes only when
 * singleOperation's request succeeds.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//关注 / 取消关注
class PostFollowClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DynamicTalkCommentActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DynamicTalkCommentActivity.java", PostFollowClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.DynamicTalkCommentActivity$FollowClickListener", "android.view.View", "v", "", "void"), 296);
    }

    PostFollowClickListener(DynamicTalkCommentActivity activity) {
        this.activity = activity;
    }

    static final void onClick_aroundBody0(PostFollowClickListener listener, View v, JoinPoint joinPoint) {
        DynamicTalkCommentActivity activity = listener.activity;
        // isCheck "1" sends unfollow "3" and "0" sends follow "2", both with a null msgId and
        // type. Any other value, including "2", where initView hides the control, sends nothing.
        if (activity.dynamicHomePageModel.getIsCheck().equals("1")) {
            activity.singleOperation("3", null, null, activity.dynamicHomePageModel.getAttentionId(), null, null, activity.parentMain);
        } else if (activity.dynamicHomePageModel.getIsCheck().equals("0")) {
            activity.singleOperation("2", null, null, activity.dynamicHomePageModel.getAttentionId(), null, null, activity.parentMain);
        }
    }

    //点击先交给 AspectListener 处理，再执行 onClick_aroundBody0
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new PostFollowClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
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

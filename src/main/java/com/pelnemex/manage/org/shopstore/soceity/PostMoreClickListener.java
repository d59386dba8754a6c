/*
 * Handles taps on the title's "更多" button. onClick passes a join point and a
 * PostMoreClickListener$AjcClosure1 to AspectListener, and the body opens the activity's bottom
 * sheet with the post author's attention id. No request is made until an action in the sheet is
 * chosen.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//“更多”按钮：弹出拉黑/投诉面板
class PostMoreClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The activity that owns the bottom sheet and the post model; it is set once in the
     * constructor.
     */
    final DynamicTalkCommentActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DynamicTalkCommentActivity.java", PostMoreClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.DynamicTalkCommentActivity$MoreClickListener", "android.view.View", "v", "", "void"), 112);
    }

    PostMoreClickListener(DynamicTalkCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Body of the "more" click, run through PostMoreClickListener$AjcClosure1 after the
     * aspect.
     */
    static final void onClick_aroundBody0(PostMoreClickListener listener, View v, JoinPoint joinPoint) {
        DynamicTalkCommentActivity activity = listener.activity;
        // The id is stored by showBlackDialog and later becomes the target of operation "0" when
        // the sheet's share button is tapped.
        activity.showBlackDialog(activity.dynamicHomePageModel.getAttentionId());
    }

    //点击先交给 AspectListener 处理，再执行 onClick_aroundBody0
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new PostMoreClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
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

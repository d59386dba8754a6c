/*
 * Sends the publish button's click through an AspectJ around-advice before the comment is posted.
 * The static block runs preClinit once, which builds a single join-point static part that
 * describes onClick. Each click wraps this listener, the view and a fresh join point in an
 * AddCommentClosure and passes it to AspectListener's onClickListener advice. onClick never calls
 * onClickBody itself, so the activity's addComment runs only when that advice runs the closure.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class AddCommentClickListener implements View.OnClickListener {
    /**
     * Shared by every instance and set once, by preClinit in the static block, before any click
     * can read it.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final DynamicTalkAddDiscussActivity activity;

    AddCommentClickListener(DynamicTalkAddDiscussActivity activity) {
        this.activity = activity;
    }

    static {
        AddCommentClickListener.preClinit();
    }

    /**
     * This is the click's real body. It is reached only through AddCommentClosure.run, never
     * directly from onClick.
     */
    static final void onClickBody(AddCommentClickListener paramAddCommentClickListener, View paramView, JoinPoint paramJoinPoint) {
        paramAddCommentClickListener.activity.addComment();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP((JoinPoint.StaticPart) staticPart, (Object) this, (Object) this, (Object) view);

            AroundClosure aroundClosure = new AddCommentClosure(new Object[]{this, view, joinPoint});
            AspectListener.aspectOf().onClickListener(aroundClosure.linkClosureAndJoinPoint(69648));
            return;
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so rethrow lets any throwable from the
            // advice leave unchanged.
            throw AddCommentClickListener.rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler accept a checked throwable. The
        // RuntimeException return type is never produced; it only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }

    private static void preClinit() {
        Factory factory = new Factory("DynamicTalkAddDiscussActivity.java", AddCommentClickListener.class);
        // The signature describes the activity's anonymous onClick(View v) returning void, and it
        // is built once per class load.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.DynamicTalkAddDiscussActivity$1", "android.view.View", "v", "", "void"), 87);
    }
}

/*
 * Sends clicks on the label-type row through an AspectJ around-advice before opening the type
 * dialog. The static block builds one join-point static part that describes onClick. Each click
 * wraps this listener, the view and a new join point in a SelectTypeClosure and passes it to
 * AspectListener's onClickListener advice. The dialog opens only when that advice runs the
 * closure, which calls onClickBody.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class SelectTypeClickListener implements View.OnClickListener {
    /**
     * Shared by every instance and set once by preClinit in the static block.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final DynamicTalkAddDiscussActivity activity;

    SelectTypeClickListener(DynamicTalkAddDiscussActivity activity) {
        this.activity = activity;
    }

    static {
        SelectTypeClickListener.preClinit();
    }

    static final void onClickBody(SelectTypeClickListener paramSelectTypeClickListener, View paramView, JoinPoint paramJoinPoint) {
        // The dialog must already exist; initView creates it before attaching this listener.
        paramSelectTypeClickListener.activity._SelectGongGaoTypeDialog.show();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP((JoinPoint.StaticPart) staticPart, (Object) this, (Object) this, (Object) view);
            AroundClosure aroundClosure = new SelectTypeClosure(new Object[]{this, view, joinPoint});
            AspectListener.aspectOf().onClickListener(aroundClosure.linkClosureAndJoinPoint(69648));
            return;
        } catch (Throwable throwable) {
            // Passes any throwable from the advice on unchanged, even a checked one onClick cannot
            // declare.
            throw SelectTypeClickListener.rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape. The RuntimeException return type
        // exists only so callers can write "throw rethrow(...)".
        throw (T) thrown;
    }

    private static void preClinit() {
        Factory factory = new Factory("DynamicTalkAddDiscussActivity.java", SelectTypeClickListener.class);
        // Describes the activity's anonymous onClick(View v) returning void; this is built once
        // per class load.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.DynamicTalkAddDiscussActivity$4", "android.view.View", "v", "", "void"), 173);
    }
}

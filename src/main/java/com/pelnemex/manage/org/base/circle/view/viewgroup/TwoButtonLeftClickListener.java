/*
 * Handles a click on the left button of the two-button center group. It selects index 0 through
 * initCenterButton(0, 2), then calls onLeftClick with position 0 on the caller's callback when one
 * is set. onClick wraps the work in a closure over this listener, the view and a new join point,
 * and passes it to AspectListener.onClickListener. The body is onClick_aroundBody0.
 */
package com.pelnemex.manage.org.base.circle.view.viewgroup;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TwoButtonLeftClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final TitleLayout titleLayout;
    final TitleLayout.OnCenterButtonClick clickListener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TitleLayout.java", TwoButtonLeftClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.viewgroup.TitleLayout$7", "android.view.View", "view", "", "void"), 315);
    }

    TwoButtonLeftClickListener(TitleLayout layout, TitleLayout.OnCenterButtonClick clickListener) {
        this.titleLayout = layout;
        this.clickListener = clickListener;
    }

    static final void onClick_aroundBody0(TwoButtonLeftClickListener listener, View view, JoinPoint joinPoint) {
        // Mode 2 touches only the left and right buttons: left gets left_choose and selectedColor,
        // right gets right_nochoose and selectColor.
        listener.titleLayout.initCenterButton(0, 2);
        // Null is allowed because initCenterButtonTwo passes the caller's value through. Without a
        // callback, only the look changes.
        if(null != listener.clickListener) {
            listener.clickListener.onLeftClick(view, 0);
        }

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The order of this array must match the indices read in
            // TwoButtonLeftClickListener$AjcClosure1.run.
            AspectListener.aspectOf().onClickListener(new TwoButtonLeftClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
}

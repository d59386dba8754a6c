/*
 * Handles a click on the right button of the two-button center group. It selects index 1 with
 * initCenterButton(1, 2), then calls onRightClick with position 1 on the caller's callback, if one
 * exists. Each click is handed to AspectListener.onClickListener as a closure over this listener,
 * the view and a new join point, and that closure leads to onClick_aroundBody0.
 */
package com.pelnemex.manage.org.base.circle.view.viewgroup;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TwoButtonRightClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final TitleLayout titleLayout;
    final TitleLayout.OnCenterButtonClick clickListener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TitleLayout.java", TwoButtonRightClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.viewgroup.TitleLayout$8", "android.view.View", "view", "", "void"), 329);
    }

    TwoButtonRightClickListener(TitleLayout layout, TitleLayout.OnCenterButtonClick clickListener) {
        this.titleLayout = layout;
        this.clickListener = clickListener;
    }

    static final void onClick_aroundBody0(TwoButtonRightClickListener listener, View view, JoinPoint joinPoint) {
        // Restyling comes first: right gets right_choose with selectedColor and left gets
        // left_nochoose with selectColor.
        listener.titleLayout.initCenterButton(1, 2);
        if(null != listener.clickListener) {
            // The position is 1 here because the two-button group has no center index, unlike the
            // 2 sent by the three-button right listener.
            listener.clickListener.onRightClick(view, 1);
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
            // TwoButtonRightClickListener$AjcClosure1.run.
            AspectListener.aspectOf().onClickListener(new TwoButtonRightClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
}

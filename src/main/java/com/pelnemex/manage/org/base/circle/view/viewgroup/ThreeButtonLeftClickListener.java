/*
 * Handles a click on the left button of the three-button center group. It marks index 0 as
 * selected through initCenterButton(0, 3), then calls onLeftClick on the caller's
 * OnCenterButtonClick if it is not null. onClick does not run this directly. It hands
 * AspectListener a closure over this listener, the view and a new join point, and that closure
 * leads to onClick_aroundBody0.
 */
package com.pelnemex.manage.org.base.circle.view.viewgroup;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ThreeButtonLeftClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final TitleLayout titleLayout;
    final TitleLayout.OnCenterButtonClick clickListener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TitleLayout.java", ThreeButtonLeftClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.viewgroup.TitleLayout$4", "android.view.View", "view", "", "void"), 260);
    }

    ThreeButtonLeftClickListener(TitleLayout layout, TitleLayout.OnCenterButtonClick clickListener) {
        this.titleLayout = layout;
        this.clickListener = clickListener;
    }

    static final void onClick_aroundBody0(ThreeButtonLeftClickListener listener, View view, JoinPoint joinPoint) {
        // Mode 3 restyles all three buttons: left gets left_choose and selectedColor, while center
        // and right get their nochoose backgrounds and selectColor.
        listener.titleLayout.initCenterButton(0, 3);
        // A null callback is allowed, and the selection still changes visually.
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
            // ThreeButtonLeftClickListener$AjcClosure1.run.
            AspectListener.aspectOf().onClickListener(new ThreeButtonLeftClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
}

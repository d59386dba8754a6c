/*
 * Handles a tap on the add tile of the plain photo grid. onClick builds a join point from
 * clickPoint, which is prepared once when the class loads. It wraps the listener, view and join
 * point in an AddClickListener$ClickClosure and hands that to AspectListener. If the aspect
 * proceeds, the closure calls onClickBody, which opens the bottom photo picker capped at the
 * adapter's photoMax and closes the soft keyboard. Any throwable raised on the way is rethrown
 * unchanged through sneakyThrow.
 */
package com.pelnemex.manage.org.base.circle.view.gridview;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.circle.util.CcAppUtil;
import com.pelnemex.manage.org.imageutil.popup.PopBottomMenuMode;
import com.pelnemex.manage.org.imageutil.popup.PopBottomPhoto;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;
    final CcPhotoGridView.GridAdapertNoEdit gridAdapter;

    static {
        preClinit();
    }

    AddClickListener(CcPhotoGridView.GridAdapertNoEdit adapter) {
        this.gridAdapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
            AspectListener.aspectOf().onClickListener(new AddClickListener$ClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(AddClickListener listener, View view, JoinPoint joinPoint) {
        // The picker's return name "refreshPhoto" matches a receiver name that CcPhotoGridView
        // registers in initBr.
        new PopBottomPhoto(listener.gridAdapter.mContext, PopBottomMenuMode.PHOTO_MODEL_2).setReturn("refreshPhoto").setMax(listener.gridAdapter.photoMax).setTitle("选择图片", 0, 0).show(view);
        CcAppUtil.closeSoftInput(listener.gridAdapter.photoGridView.context);
    }

    private static void preClinit() {
        Factory factory = new Factory("CcPhotoGridView.java", AddClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.gridview.CcPhotoGridView$GridAdapertNoEdit$1", "android.view.View", "view", "", "void"), 193);
    }

    //原样抛出切面中产生的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

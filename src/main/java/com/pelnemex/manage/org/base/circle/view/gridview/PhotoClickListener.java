/*
 * Starts an activity for a tapped photo in the plain grid. The tap goes through AspectListener as
 * a closure over the listener, view and join point, built from clickPoint, which is prepared when
 * the class loads. If the aspect proceeds, onClickBody starts the intent that goLocalImageShow
 * returns for the tapped position. Throwables from the aspect are rethrown unchanged.
 */
package com.pelnemex.manage.org.base.circle.view.gridview;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.circle.app.CcViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhotoClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;
    final CcPhotoGridView.GridAdapertNoEdit gridAdapter;
    final CcViewHolder helper;

    static {
        preClinit();
    }

    PhotoClickListener(CcPhotoGridView.GridAdapertNoEdit adapter, CcViewHolder helper) {
        this.gridAdapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
            AspectListener.aspectOf().onClickListener(new PhotoClickListener$ClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(PhotoClickListener listener, View view, JoinPoint joinPoint) {
        // The holder position equals the photo's index in the selection the adapter copied, since
        // photo tiles come before the add tile.
        listener.gridAdapter.mContext.startActivity(listener.gridAdapter.commomUtil.goLocalImageShow(listener.helper.getPosition()));
    }

    private static void preClinit() {
        Factory factory = new Factory("CcPhotoGridView.java", PhotoClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.gridview.CcPhotoGridView$GridAdapertNoEdit$2", "android.view.View", "view", "", "void"), 208);
    }

    //原样抛出切面中产生的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

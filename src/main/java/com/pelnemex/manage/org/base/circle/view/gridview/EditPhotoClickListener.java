/*
 * Opens the image editor for a tapped photo in the edit grid. The tap goes through AspectListener
 * as a closure over the listener, view and join point. If the aspect proceeds, onClickBody calls
 * pubToEdit on the shared edit selection with the grid's photoMax and starts ImageEditMainActivity
 * with a return name, the host activity's class name and the tapped position. Throwables from the
 * aspect are rethrown unchanged.
 */
package com.pelnemex.manage.org.base.circle.view.gridview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.circle.app.CcViewHolder;
import com.pelnemex.manage.org.imageutil.edit.ImageEditMainActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EditPhotoClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;
    final CcPhotoGridView.GridAdapertEdit gridAdapter;
    final CcViewHolder helper;

    static {
        preClinit();
    }

    EditPhotoClickListener(CcPhotoGridView.GridAdapertEdit adapter, CcViewHolder helper) {
        this.gridAdapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
            AspectListener.aspectOf().onClickListener(new EditPhotoClickListener$ClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(EditPhotoClickListener listener, View view, JoinPoint joinPoint) {
        listener.gridAdapter.photoGridView.imageMoreEditValue.pubToEdit(listener.gridAdapter.photoMax);
        Intent it = new Intent(listener.gridAdapter.mContext, ImageEditMainActivity.class);
        // "refreshPhoto" is the name the edit grid's receiver listens for, and that receiver
        // rebuilds GridAdapertEdit.
        it.putExtra("returnName", "refreshPhoto");
        // Casting mContext to Activity means this click throws ClassCastException if the grid's
        // context is not an activity.
        it.putExtra("className", ((Activity) listener.gridAdapter.mContext).getClass().getName());
        // The holder position is the tapped entry's index in selectList, because photo tiles
        // occupy the positions before the add tile.
        it.putExtra("defaultPicPosition", listener.helper.getPosition());
        listener.gridAdapter.mContext.startActivity(it);
    }

    private static void preClinit() {
        Factory factory = new Factory("CcPhotoGridView.java", EditPhotoClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.gridview.CcPhotoGridView$GridAdapertEdit$3", "android.view.View", "view", "", "void"), 464);
    }

    //原样抛出切面中产生的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

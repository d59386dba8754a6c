/*
 * Deletes a photo from the edit grid when its delete button is tapped. onClick routes the tap
 * through AspectListener as a closure over the listener, view and join point. If the aspect
 * proceeds, onClickBody removes the entry from the shared edit selection, moves the cover flag to
 * the new first entry when needed, and installs a fresh GridAdapertEdit on the grid. Throwables
 * from the aspect are rethrown unchanged.
 */
package com.pelnemex.manage.org.base.circle.view.gridview;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.circle.app.CcViewHolder;
import com.pelnemex.manage.org.imageutil.edit.model.EditModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EditDeleteClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;
    final CcPhotoGridView.GridAdapertEdit gridAdapter;
    final CcViewHolder helper;
    final EditModel item;

    static {
        preClinit();
    }

    EditDeleteClickListener(CcPhotoGridView.GridAdapertEdit adapter, CcViewHolder helper, EditModel item) {
        this.gridAdapter = adapter;
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
            AspectListener.aspectOf().onClickListener(new EditDeleteClickListener$ClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(EditDeleteClickListener listener, View view, JoinPoint joinPoint) {
        // The entry is removed by the index the holder reports at click time, which is its
        // position in selectList because photo tiles come before the add tile.
        listener.gridAdapter.photoGridView.imageMoreEditValue.selectList.remove(listener.helper.getPosition());
        // If the removed entry was the cover, the new first entry takes the flag. If the list is
        // now empty, no entry is marked.
        if (listener.item.isTop && listener.gridAdapter.photoGridView.imageMoreEditValue.selectList.size() > 0) {
            listener.gridAdapter.photoGridView.imageMoreEditValue.selectList.get(0).isTop = true;
        }
        // A new adapter is built instead of notifying the old one; its constructor also marks a
        // lone remaining entry as the cover.
        listener.gridAdapter.photoGridView.adapertEdit = listener.gridAdapter.photoGridView.new GridAdapertEdit(listener.gridAdapter.photoGridView.context, listener.gridAdapter.commomUtil, listener.gridAdapter.photoMax);
        listener.gridAdapter.photoGridView.setAdapter(listener.gridAdapter.photoGridView.adapertEdit);
    }

    private static void preClinit() {
        Factory factory = new Factory("CcPhotoGridView.java", EditDeleteClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.gridview.CcPhotoGridView$GridAdapertEdit$2", "android.view.View", "view", "", "void"), 452);
    }

    //原样抛出切面中产生的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

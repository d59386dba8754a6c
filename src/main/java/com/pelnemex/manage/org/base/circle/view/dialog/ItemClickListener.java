/*
 * Handles a tap on one row of the message list dialog, keeping the adapter, the view holder and
 * the row model for that row. Each click is handed to the AspectListener aspect as a join point
 * plus a closure. When the aspect proceeds, the closure calls onClick_aroundBody0, which closes
 * the dialog and reports the row.
 */
package com.pelnemex.manage.org.base.circle.view.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.circle.app.CcViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MessageListDialog.MessageListAdapter adapter;
    final CcViewHolder holder;
    final ListItemModel model;

    static {
        Factory factory = new Factory("MessageListDialog.java", ItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.dialog.MessageListDialog$MessageListAdapter$1", "android.view.View", "view", "", "void"), 110);
    }

    ItemClickListener(MessageListDialog.MessageListAdapter adapter, CcViewHolder holder, ListItemModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    /**
     * Dismisses the owning dialog before calling choose, so the callback runs with the dialog
     * already closed; the position is read from the holder at click time, and a null onItemClick
     * just closes the dialog.
     */
    static final void onClick_aroundBody0(ItemClickListener click, View view, JoinPoint joinPoint) {
        click.adapter.getDialog().dismiss();
        if (click.adapter.getDialog().onItemClick != null) {
            click.adapter.getDialog().onItemClick.choose(click.holder.getPosition(), click.model);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The static part, built once in the static block, is combined with this listener and
            // the view into a join point; the closure carries the same three values by index.
            AspectListener.aspectOf().onClickListener(new ItemClickListener$AjcClosure1(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

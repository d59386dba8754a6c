package com.pelnemex.manage.org.base.circle.view.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.circle.app.CcViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MessageListDialog$MessageListAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MessageListDialog.MessageListAdapter adapter;
    final CcViewHolder holder;
    final ListItemModel model;

    static {
        // The static join-point part is built once per class and reused for every click.
        Factory factory = new Factory("MessageListDialog.java", MessageListDialog$MessageListAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.dialog.MessageListDialog$MessageListAdapter$1", "android.view.View", "view", "", "void"), 110);
    }

    MessageListDialog$MessageListAdapter$1(MessageListDialog.MessageListAdapter messageListAdapter, CcViewHolder ccViewHolder, ListItemModel listItemModel) {
        this.adapter = messageListAdapter;
        this.holder = ccViewHolder;
        this.model = listItemModel;
    }

    /**
     * Dismisses first, then reports the row. The callback still runs when dismiss was skipped for
     * a finishing Activity, and the position is read from the holder at click time.
     */
    static final void onClick_aroundBody0(MessageListDialog$MessageListAdapter$1 click, View view, JoinPoint joinPoint) {
        click.adapter.getDialog().dismiss();
        if (click.adapter.getDialog().onItemClick != null) {
            click.adapter.getDialog().onItemClick.choose(click.holder.getPosition(), click.model);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The aspect receives the click as around advice, so the body runs only if the aspect
            // proceeds with the closure.
            AspectListener.aspectOf().onClickListener(new MessageListDialog$MessageListAdapter$1$AjcClosure1(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the aspect throws propagates unchanged, including checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

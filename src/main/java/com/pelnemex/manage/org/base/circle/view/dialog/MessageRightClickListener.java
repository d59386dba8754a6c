/*
 * Handles the right button of MessageDialog's button pair. Each click becomes a join point and a
 * closure passed to the AspectListener aspect. Only when the aspect proceeds does the body close
 * the dialog and call onClickRight.
 */
package com.pelnemex.manage.org.base.circle.view.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MessageRightClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The dialog that owns the right button; it is set once in the constructor.
     */
    final MessageDialog dialog;

    static {
        Factory factory = new Factory("MessageDialog.java", MessageRightClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog$3", "android.view.View", "view", "", "void"), 232);
    }

    MessageRightClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses the button's own dialog first, then calls onClickRight on the listener of the
     * button's own dialog, which may be null.
     */
    static final void onClick_aroundBody0(MessageRightClickListener click, View view, JoinPoint joinPoint) {
        click.dialog.dismiss();
        if (click.dialog.onDoubleBtnClick != null) {
            click.dialog.onDoubleBtnClick.onClickRight(view);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point pairs the static part from the static block with this listener as
            // this and target and the clicked view as the argument.
            AspectListener.aspectOf().onClickListener(new MessageRightClickListener$AjcClosure1(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the catch
            // block end with no return path.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

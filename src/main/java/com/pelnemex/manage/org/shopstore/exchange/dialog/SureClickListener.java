/*
 * Confirm-button listener that follows the same AspectJ around-advice path as the cancel button.
 * onClick packs itself, the view and a join point into a SureClickClosure for AspectListener. If
 * the advice proceeds, onClickBody checks tm_type, reports the value and closes the dialog, or
 * shows a toast when the field is blank.
 */
package com.pelnemex.manage.org.shopstore.exchange.dialog;

import android.view.View;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SureClickListener
        implements android.view.View.OnClickListener {

    SureClickListener(ExchangeInputDialog dialog) {
        this.dialog = dialog;
    }

    // Hands the click to the aspect, which runs onClickBody through the closure.
    public void onClick(View view)
            {
        try {
            JoinPoint joinpoint = Factory.makeJP(clickJoinPoint, this, this, view);
            AspectListener.aspectOf().onClickListener(new SureClickClosure(new Object[]{
                    this, view, joinpoint
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked or not, propagates unchanged to the caller.
            throw rethrow(thrown);
        }
    }

    static final void onClickBody(SureClickListener sureclicklistener, View view, JoinPoint joinpoint) {
        // The text is trimmed before the test, so input of only spaces counts as empty. For
        // example, " 12 " passes and is sent as "12".
        if (!sureclicklistener.dialog.tm_type.getText().toString().trim().equals("")) {
            // Requires exchangeSetNumListener to be set. The text is read and trimmed again, and
            // position is the value given to the dialog's constructor.
            sureclicklistener.dialog.exchangeSetNumListener.setNum(sureclicklistener.dialog.tm_type.getText().toString().trim(), sureclicklistener.dialog.position);
            // Closes the dialog only after the value has been reported.
            sureclicklistener.dialog.dismiss();
        } else {
            // Blank input gets a short toast, and the dialog stays open for another try.
            Toast.makeText(sureclicklistener.dialog.context, "\u8BF7\u5148\u586B\u5199\u652F\u4ED8\u65B9\u5F0F", Toast.LENGTH_SHORT).show();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void clickJoinPoint() {
        Factory factory = new Factory("ExchangeInputDialog.java", SureClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.exchange.dialog.ExchangeInputDialog$2", "android.view.View", "v", "", "void"), 62);
    }

    final ExchangeInputDialog dialog;
    private static JoinPoint.StaticPart clickJoinPoint;

    static  {
        // Fills clickJoinPoint before any onClick can pass it to makeJP.
        clickJoinPoint();
    }
}

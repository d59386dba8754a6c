/*
 * Opens the add-event screen from the popup, but only by way of the AspectListener aspect's click
 * advice. onClick builds a JoinPoint from a static part prepared once when the class loads, puts
 * this listener, the view and that join point into an AddEventClickClosure, and passes the closure
 * to the advice. If the advice proceeds, the closure calls onClickBody. onClickBody starts
 * AddEventNewActivity for a result and then dismisses the popup.
 */
package com.pelnemex.manage.org.shopstore.soceity.dialog;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.add_event.new_add.AddEventNewActivity;
import com.pelnemex.manage.org.main.MainActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddEventClickListener implements android.view.View.OnClickListener {
    final AddTalkModelDialog dialog;


    AddEventClickListener(AddTalkModelDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClickBody(AddEventClickListener clickListener, android.view.View v, org.aspectj.lang.JoinPoint joinPoint){
        Intent intent = new Intent(clickListener.dialog.context, AddEventNewActivity.class);
        intent.putExtra("_type","0");
        // The cast throws ClassCastException unless the popup was built with a MainActivity
        // context; that activity receives the result under request code 10001.
        MainActivity context = (MainActivity) clickListener.dialog.context;
        context.startActivityForResult(intent,10001);
        clickListener.dialog.dismiss();
    }

    private static JoinPoint.StaticPart joinPointStaticPart = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AddTalkModelDialog.java", AddEventClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.dialog.AddTalkModelDialog$2", "android.view.View", "v", "", "void"), 57);
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is both this and target, and the clicked view is the only argument,
            // matching the one-parameter signature built in initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            Object[] args = new Object[]{this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new AddEventClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Rethrows any Throwable from the advice, checked ones included, without wrapping; the
     * unchecked generic cast is what lets onClick compile without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T)ex; }
}

/*
 * Opens the create-group screen from the popup, with each click routed through the AspectListener
 * aspect's click advice. onClick builds a JoinPoint from a static part set up once when the class
 * loads. It wraps this listener, the view and that join point in a CreateGroupClickClosure and
 * hands the closure to the advice. The closure's run calls onClickBody, which starts
 * CreateGroupActivity and dismisses the popup.
 */
package com.pelnemex.manage.org.shopstore.soceity.dialog;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.group.CreateGroupActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CreateGroupClickListener implements android.view.View.OnClickListener {
    final AddTalkModelDialog dialog;


    CreateGroupClickListener(AddTalkModelDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClickBody(CreateGroupClickListener clickListener, android.view.View v, org.aspectj.lang.JoinPoint joinPoint){
        Intent intent = new Intent(clickListener.dialog.context, CreateGroupActivity.class);
        // A plain startActivity with no result is expected, so any context type works here, unlike
        // the entries that cast to MainActivity.
        clickListener.dialog.context.startActivity(intent);
        clickListener.dialog.dismiss();
    }

    private static JoinPoint.StaticPart joinPointStaticPart = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AddTalkModelDialog.java", CreateGroupClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.dialog.AddTalkModelDialog$4", "android.view.View", "v", "", "void"), 74);
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is both this and target, and the clicked view is the only argument,
            // matching the one-parameter signature built in initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            Object[] args = new Object[]{this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new CreateGroupClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Rethrows any Throwable from the advice, checked ones included, without wrapping, so callers
     * see the exception unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T)ex; }
}

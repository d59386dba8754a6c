/*
 * Handles taps on create-group cells. onClick wraps the call in a join point and a closure and
 * hands it to AspectListener's onClickListener advice. The closure's run calls
 * onClick_aroundBody0, which does the navigation, so that work runs only when the advice invokes
 * the closure. The static join-point part is built once, when the class loads, and every click
 * reuses it.
 */
package com.pelnemex.manage.org.group;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CreateGroupItemClickListener implements View.OnClickListener{
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final CreateGroupAdapter adapter;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CreateGroupAdapter.java", CreateGroupItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.group.CreateGroupItemClickListener",
                        "android.view.View", "v", "", "void"), 54);
    }

    CreateGroupItemClickListener(CreateGroupAdapter adapter) {
        this.adapter = adapter;
    }

    // Actual click handling, invoked by the click aspect through the closure
    static final void onClick_aroundBody0(CreateGroupItemClickListener listener, View v, JoinPoint joinPoint) {
        // Routes on the adapter's name. The two listed names cast context to that activity, and
        // any other value assumes a CreateGroupActivity; a context of another type throws
        // ClassCastException.
        if(listener.adapter.name.equals("ManagementTeamActivity")){
            ((ManagementTeamActivity)(listener.adapter.context)).GotoTeamMembersActivity();
        }else if(listener.adapter.name.equals("GroupInformationActivity")){
            ((GroupInformationActivity)(listener.adapter.context)).GotoSelectFriend();
        }else{
            ((CreateGroupActivity) (listener.adapter.context)).GotoSelectFriend();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] state = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new CreateGroupItemClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write the call as a throw statement.
        throw (T) thrown;
    }
}

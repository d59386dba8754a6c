/*
 * Handles a tap on a team group row. The click goes through AspectListener wrapped in a closure
 * and a join point, and the closure's run calls onClick_aroundBody0. That method opens
 * AddNewGroupDivideEditActivity with the team id and the row's group model as extras.
 */
package com.pelnemex.manage.org.shopstore.management.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.newgroupdivide.AddNewGroupDivideEditActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EditGroupClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPointStaticPart;
    final ManagementTeamGroupAdapter adapter;
    final int position;

    static {
        initJoinPoints();
    }
    /**
     * Runs once at class load so each click only builds its per-call join point.
     */
    private static void initJoinPoints(){
        Factory factory = new Factory("ManagementTeamGroupAdapter.java", EditGroupClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.management.adapter.ManagementTeamGroupAdapter$1", "android.view.View", "v", "", "void"), 40);
    }
    EditGroupClickListener(ManagementTeamGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The click is routed through AspectListener, which runs onClick_aroundBody0 via the closure
        try
        {
            JoinPoint jp = Factory.makeJP(joinPointStaticPart, this, this, view);
            // AspectListener decides whether the closure runs, so the activity starts only when it
            // proceeds.
            AspectListener.aspectOf().onClickListener(new EditGroupClickListener$AjcClosure1(new Object[]{this, view, jp}).linkClosureAndJoinPoint(0x10010));
        }
        catch(Throwable throwable)
        {
            // Rethrows any Throwable unchanged, including checked ones that onClick cannot
            // declare.
            throw sneakyThrow(throwable);
        }
    }
    static final void onClick_aroundBody0(EditGroupClickListener listener, View view, JoinPoint joinPoint)
    {
        Intent intent = new Intent(listener.adapter.context, AddNewGroupDivideEditActivity.class);
        intent.putExtra("_teamId", listener.adapter._teamId);
        // Uses the position captured at bind time to pick the row's model from
        // teamGroupModelArrayList.
        intent.putExtra("_teamGroupModel", listener.adapter.teamGroupModelArrayList.get(listener.position));
        listener.adapter.context.startActivity(intent);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}

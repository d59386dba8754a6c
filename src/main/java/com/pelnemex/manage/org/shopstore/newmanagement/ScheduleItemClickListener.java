/*
 * Opens ScheduleDetailActivity for one day column of the schedule grid, passing the activity's
 * current organizationModel and the column index. onClick builds a join point and hands a
 * ScheduleItemClickClosure to AspectListener, which leads to onClickBody.
 */
package com.pelnemex.manage.org.shopstore.newmanagement;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ScheduleItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final NewManageSchedulingActivity activity;
    /**
     * Column index from 0 to 6, Monday first, in the same order as the day lists in setAdapters.
     */
    final int position;

    static {
        initJoinPoints();
    }

    // Describes the onClick execution for the AspectListener aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("NewManageSchedulingActivity.java", ScheduleItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.pelnemex.manage.org.shopstore.newmanagement.NewManageSchedulingActivity$1", "android.view.View", "v",
                "", "void"), 248);
    }

    ScheduleItemClickListener(NewManageSchedulingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    static final void onClickBody(ScheduleItemClickListener listener, View view, JoinPoint point) {
        Intent intent = new Intent(listener.activity, ScheduleDetailActivity.class);
        // The model is read when the column is clicked, not when the listener was made.
        intent.putExtra("organizationModel", listener.activity.organizationModel);
        intent.putExtra("position", listener.position);
        listener.activity.startActivity(intent);
    }

    // The click body runs through the AspectListener aspect
    @Override
    public void onClick(View view) {
        try {
            // The state order must match the casts in ScheduleItemClickClosure.run, and the throw
            // below rethrows any failure without wrapping it.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectListener listener = AspectListener.aspectOf();
            Object[] state = {this, view, point};
            listener.onClickListener(new ScheduleItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

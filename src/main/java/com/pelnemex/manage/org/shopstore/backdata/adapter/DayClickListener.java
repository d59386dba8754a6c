/*
 * Handles taps on a calendar day to build a date range kept in BackDataMainActivity's startDate
 * and endDate, where -1 means unset. onClick wraps the call in an AspectJ join point and passes a
 * closure to AspectListener.onClickListener, and running that closure is what executes
 * onClick_aroundBody0. That body works out the tapped date from the adapter's yearMonth and the
 * label at the holder's current position. After each change it calls the adapter's
 * DailyUpdateListener so the months redraw. The adapter's context must be a BackDataMainActivity,
 * or the casts throw.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.backdata.BackDataMainActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DayClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick join point, filled once by the static initializer before
     * any click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BackDataCalendarDayAdapter adapter;
    /**
     * Kept so the tapped position is read when the click happens, not when the cell was bound.
     */
    final BackDataCalendarDayAdapter.BackDataCalendarDayAdapterViewHolder holder;

    DayClickListener(BackDataCalendarDayAdapter adapter, BackDataCalendarDayAdapter.BackDataCalendarDayAdapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Hands the click to AspectListener, which runs onClick_aroundBody0 through the closure.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The array order must match what DayClickListener$AjcClosure1 unpacks: this, view, join point.
            AspectListener.aspectOf().onClickListener(new DayClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable from the aspect, checked or not, leave onClick unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the join-point signature for onClick once per class load.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BackDataCalendarDayAdapter.java", DayClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataCalendarDayAdapter$1", "android.view.View", "v", "", "void"), 74);
    }

    final static void onClick_aroundBody0(DayClickListener clickListener, View v, JoinPoint joinPoint) {
        // Trace: with both unset, tapping day 10 sets start; tapping day 4 moves start to day 4;
        // tapping day 20 sets end; with both set, tapping day 12 makes start day 12 and end -1.
        // When only endDate is set, no branch matches and the tap does nothing.
        if (((BackDataMainActivity)clickListener.adapter.context).startDate == -1 && ((BackDataMainActivity)clickListener.adapter.context).endDate == -1) {
            ((BackDataMainActivity)clickListener.adapter.context).startDate = TimeDateUtil.parseYearMonthDay(clickListener.adapter.yearMonth + clickListener.adapter.stringArrayList.get(clickListener.holder.getAdapterPosition()) + "日");
            clickListener.adapter.dailyUpdateListener.update();
        } else if (((BackDataMainActivity)clickListener.adapter.context).startDate != -1 && ((BackDataMainActivity)clickListener.adapter.context).endDate == -1) {
            // Only a strictly earlier day moves the start; tapping the start day itself sets it as
            // the end, giving a one-day range.
            if (TimeDateUtil.parseYearMonthDay(clickListener.adapter.yearMonth + clickListener.adapter.stringArrayList.get(clickListener.holder.getAdapterPosition()) + "日") < ((BackDataMainActivity)clickListener.adapter.context).startDate) {
                ((BackDataMainActivity)clickListener.adapter.context).startDate = TimeDateUtil.parseYearMonthDay(clickListener.adapter.yearMonth + clickListener.adapter.stringArrayList.get(clickListener.holder.getAdapterPosition()) + "日");
                clickListener.adapter.dailyUpdateListener.update();
            } else {
                ((BackDataMainActivity)clickListener.adapter.context).endDate = TimeDateUtil.parseYearMonthDay(clickListener.adapter.yearMonth + clickListener.adapter.stringArrayList.get(clickListener.holder.getAdapterPosition()) + "日");
                clickListener.adapter.dailyUpdateListener.update();
            }
        } else if (((BackDataMainActivity)clickListener.adapter.context).startDate != -1 && ((BackDataMainActivity)clickListener.adapter.context).endDate != -1) {
            ((BackDataMainActivity)clickListener.adapter.context).startDate = TimeDateUtil.parseYearMonthDay(clickListener.adapter.yearMonth + clickListener.adapter.stringArrayList.get(clickListener.holder.getAdapterPosition()) + "日");
            ((BackDataMainActivity)clickListener.adapter.context).endDate = -1;
            clickListener.adapter.dailyUpdateListener.update();
        }

    }

    /**
     * The cast to T is erased, so the original throwable is thrown as is while the method declares
     * no checked exception.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Fills ajc$tjp_0 before any listener can be clicked.
        ajc$preClinit();
    }
}

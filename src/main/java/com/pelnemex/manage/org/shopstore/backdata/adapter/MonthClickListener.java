/*
 * Selects a whole month as the date range when its row is tapped. The click passes through an
 * AspectJ join point to AspectListener, and the closure runs onClick_aroundBody0. That body clears
 * every month's flag, flags the tapped month, and sets BackDataMainActivity's startDate and
 * endDate to that month's first and last day. It then redraws all rows.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.backdata.BackDataMainActivity;
import com.pelnemex.manage.org.shopstore.backdata.model.CalendarModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MonthClickListener implements View.OnClickListener {
    /**
     * Static onClick join-point description, set once by the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BackDataCalendarMonthAdapter adapter;
    final BackDataCalendarMonthAdapter.BackDataCalendarMonthAdapterViewHolder holder;

    MonthClickListener(BackDataCalendarMonthAdapter adapter, BackDataCalendarMonthAdapter.BackDataCalendarMonthAdapterViewHolder holder) {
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
            AspectListener.aspectOf().onClickListener(new MonthClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BackDataCalendarMonthAdapter.java", MonthClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataCalendarMonthAdapter$1", "android.view.View", "v", "", "void"), 44);
    }

    final static void onClick_aroundBody0(MonthClickListener clickListener, View v, JoinPoint joinPoint) {
        // Clearing all flags first means at most one month stays flagged.
        for (CalendarModel calendarModel : clickListener.adapter.calendarModelArrayList) {
            calendarModel.setStatus(false);
        }

        // The loop has just set this flag to false, so the toggle always leaves the tapped month
        // flagged true.
        clickListener.adapter.calendarModelArrayList.get(clickListener.holder.getAdapterPosition()).setStatus(!clickListener.adapter.calendarModelArrayList.get(clickListener.holder.getAdapterPosition()).getStatus());
        ((BackDataMainActivity)clickListener.adapter.context).startDate = TimeDateUtil.parseYearMonthDay(clickListener.adapter.calendarModelArrayList.get(clickListener.holder.getAdapterPosition()).getYearAndMonth() + "01日");
        ((BackDataMainActivity)clickListener.adapter.context).endDate = TimeDateUtil.parseYearMonthDay(clickListener.adapter.calendarModelArrayList.get(clickListener.holder.getAdapterPosition()).getYearAndMonth() + TimeDateUtil.getDaysOfMonth(clickListener.adapter.calendarModelArrayList.get(clickListener.holder.getAdapterPosition()).getYearAndMonth()) + "日");
        // A full rebind refreshes every row's icon and rebuilds each day grid for the new range.
        clickListener.adapter.notifyDataSetChanged();
    }

    /**
     * Rethrows the original throwable as is, with no checked exception declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}

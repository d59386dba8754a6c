/*
 * Builds the wheel as a vertical LinearLayout of fixed-height text rows inside a ScrollView, so
 * scroll position maps directly to an item: scrollY divided by itemHeight is the selected index.
 * setItems and setOffset rebuild and recolour the rows, and setItems then scrolls to the kept
 * selection after layout. Releasing a touch starts a polling runnable that waits for the scroll to
 * stop before it snaps and selects. The selection index, the rows and lastScrollY are shared by
 * these paths.
 */
package com.pelnemex.manage.org.shopstore.couponnew.wind;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel of text items (months, days, hours, minutes, digits). offset empty rows
 * sit above and below, so the selected item is in the middle, drawn in a stronger colour. After
 * a drag the wheel settles on the nearest item and tells the listener. Once new items are laid
 * out the listener also hears the current item once.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int seletion;
    /**
     * Row height in pixels: 36dp converted by screen density, so at density 2 each row is 72px.
     */
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;
    /**
     * -1 means no position sampled yet, so the first settle run always waits one more round.
     */
    private int lastScrollY = -1;

    /** Waits until a fling has stopped, then snaps to the nearest item. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Still moving since the last sample, so sample again in 50ms; snapping happens only
            // after two samples agree.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            if (itemHeight == 0)
                return;
            // Rounds to the nearest row: with itemHeight 72 and scrollY 150, 150/72 ≈ 2.08 gives
            // index 2 and a snap to 144.
            int index = Math.round(getScrollY() / (float) itemHeight);
            smoothScrollTo(0, index * itemHeight);
            // Notifies straight away, while the snap animation is still running.
            select(index);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) (36 * getResources().getDisplayMetrics().density);
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> list) {
        // Copies the list, so later changes by the caller do not alter the wheel; null becomes
        // empty.
        items = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        // Keeps the old index within the new list: index 5 with three items becomes 2, and an
        // empty list gives 0.
        seletion = Math.max(0, Math.min(seletion, items.size() - 1));
        build();
        // Posted so the scroll happens after the new rows are laid out; scrolling now would be
        // limited by the old content height.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, seletion * itemHeight);
                select(seletion);
            }
        });
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        build();
    }

    public int getSeletion() {
        return seletion;
    }

    public String getSeletedItem() {
        return seletion < items.size() ? items.get(seletion) : "";
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /** One row per item plus offset empty rows at each end; the wheel shows 2*offset+1 rows. */
    private void build() {
        views.removeAllViews();
        for (int i = 0; i < items.size() + offset * 2; i++) {
            int index = i - offset;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setSingleLine(true);
            tv.setText(index >= 0 && index < items.size() ? items.get(index) : "");
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // With no layout params yet, the height is not changed here.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // The height fits exactly 2*offset+1 rows: offset 1 gives three rows.
            lp.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(lp);
        }
        paint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Drops any pending settle, so repeated lifts do not run two snaps.
            removeCallbacks(settle);
            lastScrollY = -1;
            postDelayed(settle, 50);
        }
        // Scrolling and flinging still go through ScrollView; a fling keeps moving after the lift,
        // which is why settle polls.
        return super.onTouchEvent(ev);
    }

    private void select(int index) {
        if (index < 0 || index >= items.size())
            return;
        seletion = index;
        paint();
        if (onWheelViewListener != null)
            onWheelViewListener.onSelected(index, items.get(index));
    }

    private void paint() {
        for (int i = 0; i < views.getChildCount(); i++)
            ((TextView) views.getChildAt(i)).setTextColor(i - offset == seletion ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
    }
}

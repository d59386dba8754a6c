/*
 * A ScrollView wrapping a vertical LinearLayout of TextViews, one per item plus offset blank rows
 * at each end, so the first and last items can reach the middle. The scroll position maps to the
 * selected index as scrollY / itemHeight. setItems builds the rows and sizes the view, setSeletion
 * scrolls to an index, and settle, posted when a touch ends, rounds to the nearest row and reports
 * it. paint recolours every row from seletion.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of short items (the index letters beside a contact list). offset items show above
 * and below the selected one, which sits in the middle in a stronger colour. After a drag the
 * wheel settles on the nearest item and tells the listener.
 */
public class MyWheelView extends ScrollView {

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private final LinearLayout views;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int seletion;
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;
    private int lastScrollY = -1;
    /** Waits until a fling has stopped, then snaps to the nearest item. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // It polls every 50 ms until two readings match, which means the scroll has stopped.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // itemHeight stays 0 until setItems has run.
            if (itemHeight == 0)
                return;
            // Rounding picks the nearest row: with 48 px rows, scrollY 70 (1.46) gives index 1 and
            // scrollY 73 (1.52) gives 2.
            int index = Math.round(getScrollY() / (float) itemHeight);
            smoothScrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> list) {
        // The list is copied, so later changes to the caller's list do not reach the wheel.
        items = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        views.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Rows are 24 dp high, which is 48 px at density 2.
        itemHeight = (int) (24 * density);
        // With 3 items and offset 1 there are five rows: blank, items 0 to 2, blank.
        for (int i = 0; i < items.size() + offset * 2; i++) {
            int index = i - offset;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tv.setText(index >= 0 && index < items.size() ? items.get(index) : "");
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // The height fits 2·offset+1 rows, which is 144 px with offset 1 and 48 px rows; it needs
        // layout params to exist already, as they do once the view is in a layout.
        getLayoutParams().height = itemHeight * (offset * 2 + 1);
        setLayoutParams(getLayoutParams());
        // This keeps the selection in range: for an empty list min gives -1 and max raises it to
        // 0.
        seletion = Math.max(0, Math.min(seletion, items.size() - 1));
        paint();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        // It takes effect on the next setItems, which builds the blank rows and the height from
        // offset.
        this.offset = offset;
    }

    public int getSeletion() {
        return seletion;
    }

    /** Scrolls to the item at this index and selects it. */
    public void setSeletion(final int position) {
        // Unlike select, this does not check the range or tell the listener.
        seletion = position;
        // It is posted so the scroll runs after layout has given the rows their height.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * itemHeight);
            }
        });
        paint();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(settle);
            // -1 never equals a real scrollY, so the first settle run always waits one more round.
            lastScrollY = -1;
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }

    private void select(int index) {
        // Indices outside the items are ignored, so the listener only ever gets a real item.
        if (index < 0 || index >= items.size())
            return;
        seletion = index;
        paint();
        if (onWheelViewListener != null)
            onWheelViewListener.onSelected(index, items.get(index));
    }

    private void paint() {
        for (int i = 0; i < views.getChildCount(); i++)
            ((TextView) views.getChildAt(i)).setTextColor(i - offset == seletion ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
    }
}

/*
 * Builds one ImageView page per address, an optional row of dots, and a main-thread timer that
 * advances the pages. The constructor registers two listeners: a page-change listener that keeps
 * the dots in step, and an attach listener that stops the timer on detach and restarts it on
 * reattach. initVps replaces the pages, dots and adapter, and it can be called again because it
 * first cancels any pending turn. Before the first initVps, count is 0, so attaching the pager
 * schedules nothing.
 */
package com.pelnemex.manage.org.base.circle.view.viewpager.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.base.circle.util.CcImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a ViewPager with one image page per address, with a row of dots marking the page shown
 * (the selected dot is drawn in its selected state). With autoPlay the pages turn by themselves
 * and wrap from the last to the first.
 */
public class CcViewpagerUtil {

    public interface OnAdItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context context;
    private final ViewPager viewPager;
    private final CcImageLoaderUtil imageLoaderUtil;
    private final boolean autoPlay;
    private final List<ImageView> dots = new ArrayList<ImageView>();
    /**
     * The handler is bound to the main looper, so turnPage always changes the ViewPager on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This listener may be null, in which case page clicks do nothing. It is read at click time,
     * so it can be set before or after initVps.
     */
    private OnAdItemClickListener onAdItemClickListener;
    private int count;
    private long periodMs;

    /**
     * turnPage reposts itself every periodMs, forming a loop that ends only when removeCallbacks
     * runs in initVps or on detach. For example, with count 3 and item 2 shown, (2 + 1) % 3 = 0,
     * so it wraps back to the first page.
     */
    private final Runnable turnPage = new Runnable() {
        public void run() {
            // This guard also keeps the modulo from dividing by zero when there are no pages.
            if (count > 1)
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            handler.postDelayed(this, periodMs);
        }
    };

    public CcViewpagerUtil(Context context, ViewPager viewPager, CcImageLoaderUtil imageLoaderUtil, boolean autoPlay) {
        this.context = context;
        this.viewPager = viewPager;
        this.imageLoaderUtil = imageLoaderUtil;
        this.autoPlay = autoPlay;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                // Removing the callback before posting keeps at most one turn pending, so repeated
                // attaches do not speed up the loop.
                handler.removeCallbacks(turnPage);
                if (CcViewpagerUtil.this.autoPlay && count > 1)
                    handler.postDelayed(turnPage, periodMs);
            }

            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(turnPage);
            }
        });
    }

    public void setOnAdItemClickListener(OnAdItemClickListener listener) {
        onAdItemClickListener = listener;
    }

    /**
     * @param urls       image addresses, one page each
     * @param dotLayout  row that receives one dot per page
     * @param startIndex page shown first
     * @param seconds    time each page stays when playing by itself
     * @param dotRes     dot background (a selector with a selected state)
     */
    public void initVps(final List<String> urls, LinearLayout dotLayout, int startIndex, int seconds, int dotRes) {
        // The old loop is cancelled before count and periodMs change, so it never runs against the
        // new pages.
        handler.removeCallbacks(turnPage);
        count = urls.size();
        // Seconds below 1 are raised to 1; for example, 0 becomes 1000 ms and 5 becomes 5000 ms.
        // The long multiplication avoids int overflow for large values.
        periodMs = Math.max(1, seconds) * 1000L;
        final List<ImageView> pages = new ArrayList<ImageView>();
        for (int i = 0; i < count; i++) {
            ImageView page = new ImageView(context);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoaderUtil.display(urls.get(i), page);
            // The index is copied into a final local for the inner class, so each page reports its
            // own index in urls.
            final int position = i;
            page.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (onAdItemClickListener != null)
                        onAdItemClickListener.onItemClick(v, position);
                }
            });
            pages.add(page);
        }
        // The old dots are dropped so that selectDot only touches the dots of the current pages.
        dots.clear();
        dotLayout.removeAllViews();
        // The margin is 4 dp on each side; at density 2 that is 8 px.
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        // Dots are built only for two or more pages, so a single page leaves the dot row empty.
        for (int i = 0; i < count && count > 1; i++) {
            ImageView dot = new ImageView(context);
            dot.setBackgroundResource(dotRes);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            dotLayout.addView(dot, lp);
            dots.add(dot);
        }
        // Each position always returns the same ImageView. destroyItem removes it from the
        // container so that instantiateItem can add it again later.
        viewPager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return pages.size();
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (count > 0) {
            // The start index is clamped into range; with 3 pages, 7 becomes 2 and -1 becomes 0.
            int start = Math.max(0, Math.min(startIndex, count - 1));
            viewPager.setCurrentItem(start);
            // The dots are marked directly here as well as by the page-change listener, so the
            // indicator is set right after the new adapter is installed.
            selectDot(start);
        }
        if (autoPlay && count > 1)
            handler.postDelayed(turnPage, periodMs);
    }

    /**
     * Only the dot at position is selected. With no dots this does nothing, and an out-of-range
     * position clears every dot.
     */
    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++)
            dots.get(i).setSelected(i == position);
    }
}

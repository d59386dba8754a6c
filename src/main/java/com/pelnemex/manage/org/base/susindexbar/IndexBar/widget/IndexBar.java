/*
 * Draws a column of letters beside a RecyclerView and links touches on them to list positions.
 * setmSourceDatas tags each entry with its letter and sorts the list in place, so entries of one
 * letter are next to each other. A touch maps to a letter slot, shows the letter in the hint view
 * and scrolls the layout manager to the first entry with that tag. The hint view and layout
 * manager must be set for those two effects. Otherwise touches only change the bar's background.
 */
package com.pelnemex.manage.org.base.susindexbar.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnemex.manage.org.base.susindexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Side bar of index letters (A-Z and #) beside a list. Touching a letter shows it in the hint view
 * and scrolls the list to the first entry of that letter. With setNeedRealIndex(true) only the
 * letters the data has are listed, in data order.
 */
public class IndexBar extends View {
    /**
     * Full letter list, with "#" last to match its sorting place for entries without a letter.
     */
    private static final String[] ALL_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * A character at the start of each letter in pinyin order (none for I, U, V). Android's
     * Collator for Chinese sorts by pinyin, so a character's letter is that of the last one of
     * these not after it.
     */
    private static final String BOUNDARY_CHARS = "阿八嚓咑妸发旮哈丌咔垃妈拿噢妑七呥仨他屲夕丫帀";
    /**
     * The letter at each position belongs to the boundary character at the same position, so both
     * strings must stay equal in length and order.
     */
    private static final String BOUNDARY_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    /**
     * Letters currently drawn; their count sets the measured height and the touch slot size.
     */
    private final List<String> mIndexDatas = new ArrayList<String>();
    /**
     * The caller's list, kept for lookup; it is the same list that was sorted, so positions match
     * the RecyclerView only if the adapter shows it.
     */
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    /**
     * When true, the letters are rebuilt from the data on each setmSourceDatas call.
     */
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Starts with all 27 letters, so the bar draws fully before any data is given.
        Collections.addAll(mIndexDatas, ALL_INDEX);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        // Turning it on does not rebuild the letters by itself; call it before setmSourceDatas for
        // it to take effect.
        if (!needRealIndex) {
            mIndexDatas.clear();
            Collections.addAll(mIndexDatas, ALL_INDEX);
        }
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * Gives every entry that needs it its letter, sorts the list in place (entries with a fixed tag
     * first, "#" last, otherwise by letter and then by pinyin order of the target) and rebuilds
     * the letters shown.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        // A null list leaves the letters unchanged and makes presses show the hint without
        // scrolling.
        if (sourceDatas == null)
            return this;
        // Entries with a fixed tag keep it; all others get one from indexTagOf, which never
        // returns null.
        for (BaseIndexPinyinBean bean : sourceDatas) {
            if (bean.isNeedToPinyin())
                bean.setBaseIndexTag(indexTagOf(bean.getTarget()));
        }
        Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                // If either entry has a fixed tag, fixed ones sort first: fixed a against a tagged
                // b gives 0 - 1 = -1. Two fixed entries compare equal and keep their order, since
                // the sort is stable.
                if (!a.isNeedToPinyin() || !b.isNeedToPinyin())
                    return (a.isNeedToPinyin() ? 1 : 0) - (b.isNeedToPinyin() ? 1 : 0);
                String ta = a.getBaseIndexTag(), tb = b.getBaseIndexTag();
                // "#" goes after every letter; other tags sort alphabetically, so "B" comes before
                // "K".
                if (!ta.equals(tb))
                    return ta.equals("#") ? 1 : tb.equals("#") ? -1 : ta.compareTo(tb);
                // Within one letter, targets are ordered by the Chinese collator, with null
                // targets treated as empty text.
                return COLLATOR.compare(a.getTarget() == null ? "" : a.getTarget(), b.getTarget() == null ? "" : b.getTarget());
            }
        });
        if (isNeedRealIndex) {
            mIndexDatas.clear();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                // Letters are added in sorted data order and only once each; fixed tags are listed
                // too, ahead of the letters.
                if (tag != null && !mIndexDatas.contains(tag))
                    mIndexDatas.add(tag);
            }
        }
        // The letter count changes the measured height, so a new layout pass is needed as well as
        // a redraw.
        requestLayout();
        invalidate();
        return this;
    }

    /** "A"-"Z" for text starting with a Latin letter or a Chinese character, "#" otherwise. */
    static String indexTagOf(String target) {
        // Null or blank text has no first character and goes under "#".
        if (target == null || target.trim().isEmpty())
            return "#";
        // Leading spaces are skipped, so " bob" is filed under "B".
        char c = target.trim().charAt(0);
        // ASCII letters are upper-cased ("apple" gives "A"); ASCII digits and symbols ("3d") give
        // "#".
        if (c < 128)
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        // Non-ASCII characters that are not Han, such as accented Latin letters, go under "#".
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN)
            return "#";
        String s = String.valueOf(c);
        // Scans from the last boundary backwards; the first one that sorts at or before the
        // character gives its letter.
        for (int i = BOUNDARY_CHARS.length() - 1; i >= 0; i--) {
            if (COLLATOR.compare(String.valueOf(BOUNDARY_CHARS.charAt(i)), s) <= 0)
                return String.valueOf(BOUNDARY_LETTERS.charAt(i));
        }
        // Reached when the character sorts before every boundary.
        return "#";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants twice the text size plus padding; resolveSize lets an exact or smaller parent size
        // win.
        int width = resolveSize((int) (mPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // 1.6 times the text size per letter: 36px text and 27 letters ask for 1555px plus
        // padding.
        int height = resolveSize((int) (mPaint.getTextSize() * 1.6f * mIndexDatas.size()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing to draw, and the loop below would have no slots.
        if (mIndexDatas.isEmpty())
            return;
        float itemHeight = itemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Moves the baseline so each glyph is centred vertically in its slot, halfway between
        // ascent and descent.
        float baseline = itemHeight / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mIndexDatas.size(); i++)
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, getPaddingTop() + i * itemHeight + baseline, mPaint);
    }

    private float itemHeight() {
        // Spreads the letters over the actual height; Math.max avoids dividing by zero when there
        // are no letters.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, mIndexDatas.size());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Darkens the bar while it is touched; UP or CANCEL clears it.
                setBackgroundColor(0x33000000);
                // Slot under the finger: with 20px slots and no padding, y = 45 gives index 2,
                // "C". Indices past the end are ignored.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                if (index >= 0 && index < mIndexDatas.size())
                    onIndexPressed(mIndexDatas.get(index));
                // Consuming DOWN makes the view receive the following MOVE and UP events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null)
                    mPressedShowTextView.setVisibility(GONE);
                return true;
        }
        // Other actions, such as extra pointers, go to the default View handling.
        return super.onTouchEvent(event);
    }

    private void onIndexPressed(String tag) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(tag);
        }
        // The hint is shown even when scrolling is not possible.
        if (mLayoutManager == null || mSourceDatas == null)
            return;
        // Finds the first entry with the tag, which relies on the sort having grouped each letter
        // together; a letter with no entries does not scroll.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}

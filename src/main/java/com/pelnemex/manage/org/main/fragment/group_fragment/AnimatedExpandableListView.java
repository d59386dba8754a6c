/*
 * Fades a group's children in on expand and out on collapse. Expanding marks the group in the
 * adapter's fadingIn set. getChildView then starts a fade-in on each child view it hands out for
 * that group and clears the mark at the last child. Collapsing animates the children now on screen
 * and delays the real collapse by the length of the fade.
 */
package com.pelnemex.manage.org.main.fragment.group_fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

/**
 * ExpandableListView whose groups can open and close with a short fade of their children. The
 * adapter must be an AnimatedExpandableListAdapter, which supplies the children as "real" ones.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final int ANIMATION_DURATION = 250;
    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter is still used by the list, but without fade-in; collapse still fades.
        this.adapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    /** Opens the group; its children fade in as they are drawn. */
    public boolean expandGroupWithAnimation(int groupPos) {
        // Marked before expandGroup so that the child views built for the group pick up the fade.
        if (adapter != null)
            adapter.fadingIn.add(groupPos);
        return expandGroup(groupPos);
    }

    /** Fades the group's visible children out, then closes it. */
    public boolean collapseGroupWithAnimation(final int groupPos) {
        boolean any = false;
        for (int i = 0; i < getChildCount(); i++) {
            // Flat positions of the visible rows are mapped to packed positions, so only this
            // group's children fade.
            long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD && getPackedPositionGroup(packed) == groupPos) {
                getChildAt(i).startAnimation(fade(1f, 0f));
                any = true;
            }
        }
        // With nothing visible to fade, the group collapses at once and its result is returned.
        if (!any)
            return collapseGroup(groupPos);
        // Collapses once the 250 ms fade is over; returns true without knowing collapseGroup's
        // result.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPos);
            }
        }, ANIMATION_DURATION);
        return true;
    }

    private static Animation fade(float from, float to) {
        Animation a = new AlphaAnimation(from, to);
        a.setDuration(ANIMATION_DURATION);
        return a;
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        private final Set<Integer> fadingIn = new HashSet<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (fadingIn.contains(groupPosition)) {
                view.startAnimation(fade(0f, 1f));
                // The mark is dropped once the last child is built. If the last child is never
                // built, for example because it is off screen, the mark stays and later draws of
                // the group fade too.
                if (isLastChild)
                    fadingIn.remove(groupPosition);
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}

/*
 * Finds child views by id; hold caches each result in a SparseArray kept as the parent view's tag,
 * so repeated lookups on a reused row skip findViewById.
 */
package com.pelnemex.manage.org.mine.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {
    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view,int id) {
        // The tag must be unset or already this cache; any other tag object fails the cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view,int id) {
        return (T) view.findViewById(id);
    }

}

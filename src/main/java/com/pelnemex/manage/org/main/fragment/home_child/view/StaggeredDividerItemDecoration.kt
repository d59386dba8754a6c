/*
 * Splits space px among the columns so every item gets the same total horizontal inset and every
 * inner gap is one full space wide.
 */
package com.pelnemex.manage.org.main.fragment.home_child.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps of interval dp between the items of a staggered grid with spanCount columns.
 */
class StaggeredDividerItemDecoration(context: Context, interval: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    private val space = (interval * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The cast requires a StaggeredGridLayoutManager; items under any other manager make it
        // throw.
        val column = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
        // With space 30 and 3 columns, column 0 gets 0 left and 20 right, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0, so the outer edges get no inset and each inner gap adds up
        // to 30.
        outRect.left = space * column / spanCount
        outRect.right = space - space * (column + 1) / spanCount
        outRect.bottom = space
    }
}

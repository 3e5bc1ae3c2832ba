/*
 * Grid layout manager that sets its column count from the available width or height divided by a
 * fixed column width, clamped to between 2 and 4. The count is computed at construction and
 * whenever the screen orientation is set. It is computed again before each layout pass, when the
 * real view size is known.
 */
package com.lanvonex.core.views

import android.content.Context
import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom layout manager which support auto-fit for GridView.
 */
class GridAutofitLayoutManager(context: Context, private val columnWidth: Int, orientation: Int) :
    GridLayoutManager(context, 2, RecyclerView.VERTICAL, false) {

    private var orientation: Int = 0

    init {
        this.orientation = orientation
        // A positive column width also keeps the division in computeSpanCount from dividing by
        // zero.
        if (columnWidth <= 0) {
            throw IllegalArgumentException("columnWidth must be greater than 0")
        }
        // Before the manager is attached, its size and padding read as 0, so this first
        // computation gives the minimum of 2.
        updateSpanCount()
    }

    private fun updateSpanCount() {
        spanCount = computeSpanCount()
    }

    private fun computeSpanCount(): Int {
        // Width is used when the orientation matches the view's shape (landscape and at least as
        // wide as tall, or portrait and at most as wide as tall). Otherwise height is used.
        val totalSpace = if (orientation == Configuration.ORIENTATION_LANDSCAPE && width >= height ||
                orientation == Configuration.ORIENTATION_PORTRAIT && width <= height
        ) {
            width - paddingLeft - paddingRight
        } else {
            height - paddingTop - paddingBottom
        }
        val maxSpanCount = 4 // at most 4 columns
        // Example: 1000 px with columnWidth 300 gives 3; 500 px gives 1, raised to 2; 1500 px
        // gives 5, lowered to 4.
        return (maxSpanCount.coerceAtMost(2.coerceAtLeast(totalSpace / columnWidth)))
    }

    private fun refreshSpanCount() {
        val count = computeSpanCount()
        if (spanCount != count) {
            spanCount = count
        }
    }

    public override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // The span count is refreshed before the parent lays out children, so the current size
        // decides the columns.
        refreshSpanCount()
        super.onLayoutChildren(recycler, state)
    }

    fun setScreenOrientation(orientation: Int) {
        this.orientation = orientation
        updateSpanCount()
    }
}

/*
 * Calls listener with a page number as a RecyclerView with a LinearLayoutManager scrolls toward
 * the end of its adapter. Each page number is reported once, and only when it is higher than the
 * last one reported.
 */
package com.lanvonex.mobile.hub

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(
    private val threshold: Int,
    private val pageSize: Int,
    private val listener: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    private var lastVisibleItem = 0
    private var lastPageLoaded = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The cast throws if the RecyclerView uses a layout manager that is not a
        // LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastAdapterItemVisible = layoutManager.findLastVisibleItemPosition()
        if (lastAdapterItemVisible < lastVisibleItem) {
            // scrolling up
            return
        }
        lastVisibleItem = lastAdapterItemVisible
        val totalItems = recyclerView.adapter?.itemCount
        totalItems?.let {
            if (lastAdapterItemVisible > it - threshold) {
                // Integer division: with pageSize 20, both 40 and 45 items give page 2, so the
                // later partial page is not reported again.
                val page = totalItems / pageSize
                if (page > lastPageLoaded) {
                    lastPageLoaded = page
                    listener(page)
                }
            }
        }
    }
}

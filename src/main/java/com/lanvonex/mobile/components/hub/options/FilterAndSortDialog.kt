/*
 * Gives the shared BaseFilterAndSortOptionsDialog its layout and makes its clear-button,
 * filter-count and view-destroyed hooks do nothing.
 */
package com.lanvonex.mobile.components.hub.options

import androidx.annotation.LayoutRes
import com.mnet.player.R
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog

class FilterAndSortDialog : BaseFilterAndSortOptionsDialog() {
    @LayoutRes
    override fun getLayoutResId() = R.layout.dialog_sort_and_filters
    override fun showClearButton() {}
    override fun showFilterCount(count: Int) {}
    override fun onViewDestroyed() {}
}

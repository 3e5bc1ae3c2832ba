/*
 * Holds the HubOptions shown by the filter and sort dialog and drives the view through
 * FilterAndSortOptionsView. Attaching a view or assigning hubOptions re-renders both sections.
 * Switch toggles arrive through onFilterToggled, which reports to the view, edits the shared
 * ActiveFilters and refreshes the count. Sort choices and key events pass straight back to the
 * view.
 */
package com.lanvonex.core.component.hub.options

import android.view.KeyEvent
import app.mvp.BaseScreen
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort

class FilterAndSortOptionsPresenter : BaseScreen<FilterAndSortOptionsPresenter.FilterAndSortOptionsView>() {

    /**
     * Assigning renders at once if a view is attached; otherwise setView renders later.
     */
    var hubOptions: HubOptions = HubOptions()
        set(value) {
            field = value
            updateViews()
        }

    interface FilterAndSortOptionsView {
        fun showSortings(sortings: List<HubSort>, activeSort: String?)
        fun showFilters(filters: List<HubFilter>, activeFilters: ActiveFilters)
        fun onSortSelected(sort: String)
        fun onFilterChanged(filter: String, value: String, active: Boolean)
        fun dismissDialog()
        fun hideSortOptions()
        fun showFilterTitle()
        fun showFilterCount(count: Int)
        fun hideFilterOptions()
        fun hideClearButton()
        fun showClearButton()
        fun resetFilterSwitches()
    }

    override fun setView(view: FilterAndSortOptionsView) {
        super.setView(view)
        updateViews()
    }

    private fun updateViews() {
        view?.run {
            // An empty list hides the whole section instead of showing an empty group.
            if (hubOptions.availableSortings.isEmpty()) {
                hideSortOptions()
            } else {
                showSortings(hubOptions.availableSortings, hubOptions.activeSort)
            }

            if (hubOptions.availableFilters.isEmpty()) {
                hideFilterOptions()
            } else {
                showFilters(hubOptions.availableFilters, hubOptions.activeFilters)
                // For example, 3 active values show the clear button and a count of 3, while 0
                // hides the button and shows the title.
                updateFilterCount(hubOptions.activeFilters.countActiveFilters())
            }
        }
    }

    private fun updateFilterCount(count: Int) {
        view?.run {
            if (count > 0) {
                showClearButton()
                showFilterCount(count)
            } else {
                hideClearButton()
                showFilterTitle()
            }
        }
    }

    fun onClearFiltersClicked() {
        view?.run {
            resetFilterSwitches()
        }
    }

    fun onSortSelected(sort: String) {
        view?.run {
            onSortSelected(sort)
        }
    }

    // D-pad left closes the dialog
    fun onKeyEvent(keyEvent: KeyEvent, keyCode: Int): Boolean {
        // Only the key-down is consumed; the matching key-up still returns false.
        if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            view?.dismissDialog()
            return true
        }
        return false
    }

    fun onFilterToggled(filterParam: String, filterValue: String, selected: Boolean) {
        view?.run {
            // The view is told before ActiveFilters changes.
            onFilterChanged(filterParam, filterValue, selected)
            when {
                // This is the same ActiveFilters instance that was passed to showFilters, so the
                // rows and the count read one state.
                selected -> hubOptions.activeFilters.addFilterValue(filterParam, filterValue)
                !selected -> hubOptions.activeFilters.removeFilterValue(filterParam, filterValue)
            }
            updateFilterCount(hubOptions.activeFilters.countActiveFilters())
        }
    }
}

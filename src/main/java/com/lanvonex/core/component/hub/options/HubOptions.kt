/*
 * Bundles the available filters and sorts with the current selections for a hub list, and derives
 * the editing mode it offers.
 */
package com.lanvonex.core.component.hub.options

import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort

data class HubOptions(
    var availableFilters: List<HubFilter> = emptyList(),
    var activeFilters: ActiveFilters = ActiveFilters(),
    var availableSortings: List<HubSort> = emptyList(),
    var activeSort: String? = null,
    val editable: Boolean = false,
    val totalCount: Int = 0
) {

    val mode: ListEditMode
        get() {
            // With any filter or sort: EDIT_AND_SORT if editable, else SORT; without them: EDIT if
            // editable, else NONE. Filters alone also yield SORT.
            return if (!hasAnyOptions() && !editable) {
                ListEditMode.NONE
            } else if (hasAnyOptions() && editable) {
                ListEditMode.EDIT_AND_SORT
            } else if (editable) {
                ListEditMode.EDIT
            } else {
                ListEditMode.SORT
            }
        }

    private fun hasAnyOptions(): Boolean {
        return availableFilters.isNotEmpty() || availableSortings.isNotEmpty()
    }
}

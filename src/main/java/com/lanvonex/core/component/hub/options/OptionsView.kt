/*
 * Contract for a view showing list options such as edit and sort mode, selection counts and filter
 * counts. Most methods have empty default bodies, so implementers must supply only setSortConfig,
 * setEditMode, updateCounts, showSortOptions and clearSelection.
 */
package com.lanvonex.core.component.hub.options

interface OptionsView {

    fun setHubItemListener(toggleState: SelectionAction) {}

    fun setSortConfig(hubOptions: HubOptions)

    fun setEditMode(mode: ListEditMode)

    fun setSelectedRecordingProvider(selectedRecordingProvider: SelectedRecordingProvider) {}

    fun showEditMode() {}

    fun hideEditMode() {}

    fun setSelectedCount(selectedCount: Int) {}

    fun updateCounts(filterCount: Int, totalCount: Int)

    /**
     * Callbacks for the edit, sort and selection toggles and for cancel.
     */
    interface ToggleStateListener {
        fun onEditToggled()
        fun onSortToggled()
        fun onSelectionToggled()
        fun onCancel()
    }

    fun showSortOptions()

    fun clearSelection()

    fun showSortedBy(sortOption: Int) {}
}

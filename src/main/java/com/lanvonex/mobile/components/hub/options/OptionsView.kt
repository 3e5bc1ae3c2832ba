/*
 * Drawing calls the presenter makes on the option bar, one for each state or label.
 */
package com.lanvonex.mobile.components.hub.options

interface OptionsView {
    fun showSortAndFilter()

    fun showEdit()

    fun showCancel()

    fun hide()

    fun showEditAndSort()

    fun showEditDefault()

    fun showRemoveCount(selectedCount: Int)
}

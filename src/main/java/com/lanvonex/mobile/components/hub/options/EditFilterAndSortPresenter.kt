/*
 * Keeps the option bar's state and sends visibility and label changes to an attached OptionsView,
 * while passing clicks on to a ToggleStateListener. optionsState picks which buttons show, and
 * mode picks what the action button says and does. The view is held only between attachView and
 * detachView, so calls made while detached change state but draw nothing. refresh re-applies
 * optionsState afterwards, but mode is not re-applied.
 */
package com.lanvonex.mobile.components.hub.options

import com.lanvonex.core.component.hub.options.OptionsView.ToggleStateListener
import com.lanvonex.core.component.hub.options.ListEditMode

class EditFilterAndSortPresenter : Presenter {

    private var view: OptionsView? = null
    private var listener: ToggleStateListener? = null
    private var optionsState = ListEditMode.NONE
    private var mode = EditMode.EDIT

    fun attachView(view: OptionsView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun setListener(listener: ToggleStateListener?) {
        this.listener = listener
    }

    fun onActionClicked() {
        // EDIT forwards onSortToggled, CANCEL forwards onEditToggled and REMOVE forwards
        // onSelectionToggled.
        when (mode) {
            EditMode.EDIT -> listener?.onSortToggled()
            EditMode.CANCEL -> listener?.onEditToggled()
            EditMode.REMOVE -> listener?.onSelectionToggled()
        }
    }

    fun onSortFilterClicked() {
        listener?.onCancel()
    }

    fun enterEditMode() {
        mode = EditMode.EDIT
        view?.showEditDefault()
    }

    fun enterCancelMode() {
        mode = EditMode.CANCEL
        view?.showCancel()
    }

    fun hideView() {
        view?.hide()
    }

    // Selection counts are ignored until editing has started
    fun onSelectedCountChanged(selectedCount: Int) {
        if (mode == EditMode.EDIT) return
        // A positive count switches to REMOVE, so the next action click fires onSelectionToggled.
        // Zero or less falls back to CANCEL. For example, 3 shows the removal label with 3, and 0
        // restores the cancel label.
        if (selectedCount > 0) {
            mode = EditMode.REMOVE
            view?.showRemoveCount(selectedCount)
        } else {
            mode = EditMode.CANCEL
            view?.showCancel()
        }
    }

    fun setOptionsState(optionsViewState: ListEditMode) {
        this.optionsState = optionsViewState
        applyOptionsState()
    }

    enum class EditMode { EDIT, CANCEL, REMOVE }

    fun refresh() {
        applyOptionsState()
    }

    private fun applyOptionsState() {
        when (optionsState) {
            ListEditMode.NONE -> view?.hide()
            ListEditMode.EDIT -> view?.showEdit()
            ListEditMode.SORT -> view?.showSortAndFilter()
            ListEditMode.EDIT_AND_SORT -> view?.showEditAndSort()
        }
    }
}

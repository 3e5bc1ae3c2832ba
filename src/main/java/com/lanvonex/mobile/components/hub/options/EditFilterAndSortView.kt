/*
 * Draws the option bar as a ConstraintLayout with a sort/filter button and an edit button, and
 * leaves all decisions to its own presenter. Clicks go to the presenter, which calls back into the
 * show and hide methods here. The presenter sees this view only while it is attached to a window,
 * so setters called earlier store state without drawing until refreshState runs. Show methods pick
 * a full or split background by how many buttons are visible. The slide animations play only when
 * the whole bar changes visibility.
 */
package com.lanvonex.mobile.components.hub.options

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.mnet.player.R
import com.lanvonex.core.component.hub.options.OptionsView.ToggleStateListener
import com.lanvonex.core.component.hub.options.ListEditMode
import kotlinx.android.synthetic.main.sort_filter_edit_layout.view.*

class EditFilterAndSortView : ConstraintLayout, OptionsView {

    // One presenter per view instance, created with it, so the listener and state stay across
    // detach and reattach.
    private val presenter = EditFilterAndSortPresenter()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        inflate(context, R.layout.sort_filter_edit_layout, this)

        sortAndFilterLayout.setOnClickListener { presenter.onSortFilterClicked() }
        editLayout.setOnClickListener { presenter.onActionClicked() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detachView()
    }

    fun setOnEditFilterAndSortListener(listener: ToggleStateListener?) {
        presenter.setListener(listener)
    }

    fun updateSelectionCount(selectedCount: Int) = presenter.onSelectedCountChanged(selectedCount)

    override fun showSortAndFilter() {
        editLayout.visibility = GONE
        sortAndFilterLayout.setBackgroundResource(R.drawable.edit_sort_and_filter_background_full)
        sortAndFilterLayout.visibility = VISIBLE
        showWithAnimation()
    }

    override fun showEdit() {
        sortAndFilterLayout.visibility = GONE
        editLayout.setBackgroundResource(R.drawable.edit_sort_and_filter_background_full)
        editLayout.visibility = VISIBLE
        showWithAnimation()
    }

    override fun showEditAndSort() {
        // Both buttons are visible here, so each gets the left or right background instead of the
        // full one used when it is shown alone.
        sortAndFilterLayout.setBackgroundResource(R.drawable.edit_sort_and_filter_background_right)
        editLayout.setBackgroundResource(R.drawable.edit_sort_and_filter_background_left)
        sortAndFilterLayout.visibility = VISIBLE
        editLayout.visibility = VISIBLE
        showWithAnimation()
    }

    // Only changes the label and clears the activated state; visibility and animation are left as
    // they are.
    override fun showEditDefault() {
        editText.setText(R.string.edit)
        editLayout.isActivated = false
    }

    override fun showRemoveCount(selectedCount: Int) {
        editText.text = resources.getString(R.string.batch_recording_removal_remove_count, selectedCount)
        // The activated state marks the remove variant; showEditDefault and showCancel clear it.
        editLayout.isActivated = true
        editLayout.visibility = VISIBLE
    }

    override fun showCancel() {
        editText.setText(R.string.cancel)
        editLayout.isActivated = false
        editLayout.visibility = VISIBLE
    }

    fun enterEditMode() = presenter.enterEditMode()

    fun enterCancelMode() = presenter.enterCancelMode()

    fun hideSortAndFilter() = presenter.hideView()

    fun setOptionsViewState(optionsViewState: ListEditMode) {
        presenter.setOptionsState(optionsViewState)
    }

    fun refreshState() = presenter.refresh()

    override fun hide() {
        // This early return, and the one in showWithAnimation, keep repeated calls from replaying
        // the slide animation.
        if (visibility == GONE) return
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down))
        visibility = GONE
    }

    private fun showWithAnimation() {
        if (visibility == VISIBLE) return
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_up))
        visibility = VISIBLE
    }
}

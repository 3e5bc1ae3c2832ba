/*
 * Runs an AppCompat action mode for picking items and reports its lifecycle and select-all toggle
 * to a SelectionListener. attachTo starts the mode. onCreateActionMode stores the live ActionMode,
 * inflates the menu and signals the start, and onDestroyActionMode clears it and signals the end.
 * Clicks never flip the toggle here, so the owner must call setToggleState to keep it and the menu
 * title in step.
 */
package com.lanvonex.mobile.components.hub.options

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import com.mnet.player.R
import com.lanvonex.core.component.hub.options.SelectionAction

class SelectionModeCallback : ActionMode.Callback {

    private var mode: ActionMode? = null
    private var selectionListener: SelectionListener? = null
    private var toggleState = SelectionAction.SELECT_ALL

    interface SelectionListener {
        fun onSelectionStarted()
        fun onSelectionEnded()
        fun onSelectAll()
        fun onUnselectAll()
    }

    fun setSelectionListener(selectionListener: SelectionListener?) {
        this.selectionListener = selectionListener
    }

    override fun onCreateActionMode(
        mode: ActionMode,
        menu: Menu
    ): Boolean {
        this.mode = mode
        mode.menuInflater.inflate(R.menu.hub_action_menu, menu)
        mode.setTitle(R.string.select_items)
        selectionListener?.onSelectionStarted()
        return true
    }

    /**
     * Returning false tells the framework the menu was not changed; titles change only through
     * setToggleState.
     */
    override fun onPrepareActionMode(
        mode: ActionMode,
        menu: Menu
    ) = false

    override fun onActionItemClicked(
        mode: ActionMode,
        item: MenuItem
    ): Boolean {
        // Only the toggle item is consumed; any other id returns false and stays unhandled.
        return if (item.itemId == R.id.select_toggle) {
            when (toggleState) {
                SelectionAction.SELECT_ALL -> selectionListener?.onSelectAll()
                SelectionAction.UNSELECT_ALL -> selectionListener?.onUnselectAll()
            }
            true
        } else {
            false
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        this.mode = null
        selectionListener?.onSelectionEnded()
    }

    fun attachTo(appCompatActivity: AppCompatActivity) {
        appCompatActivity.startSupportActionMode(this)
    }

    fun dismissMode() {
        mode?.finish()
    }

    fun setToggleState(toggleState: SelectionAction) {
        this.toggleState = toggleState
        when (toggleState) {
            // Outside an active mode, mode is null, so the title update is skipped, but
            // toggleState is still stored for the next click.
            SelectionAction.SELECT_ALL -> mode?.menu?.findItem(R.id.select_toggle)?.setTitle(R.string.select_all)
            SelectionAction.UNSELECT_ALL -> mode?.menu?.findItem(R.id.select_toggle)?.setTitle(R.string.unselect_all)
        }
    }
}

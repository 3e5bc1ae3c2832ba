/*
 * Inflates a toggle button that flips the hub between list and grid layouts through a
 * HubToggleSwitchPresenter. setPresenter must run first: it links the presenter, which writes the
 * stored mode into the button text. A click reads that text to decide which switch to request. The
 * presenter then calls back showListMode or showGridMode, plus setViewMode, which forwards the
 * layout to toggleSwitchViewSelectionListener.
 */
package com.lanvonex.mobile.components.hub.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import com.mnet.player.R
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout

class HubToggleSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), HubToggleView {

    private lateinit var presenter: HubToggleSwitchPresenter
    var toggleSwitchViewSelectionListener: ToggleSwitchViewSelectionListener? = null

    init {
        inflate(context, R.layout.hub_toggle_switch, this)

        // The button text shows the mode to switch to; clicking toggles to the other mode
        findViewById<TextView>(ViewIds.toggleButton).setOnClickListener { clickedView: View ->
            val toggleButton = findViewById<TextView>(ViewIds.toggleButton)
            // Text equal to the ic_z_media_app string is what showListMode writes. It means list
            // mode, so the click asks for grid, and any other text asks for list.
            if (toggleButton.text == context.getString(R.string.ic_z_media_app)) {
                presenter.switchToGrid()
            } else {
                presenter.switchToList()
            }
        }
    }

    override fun showGridMode() {
        val toggleButton = findViewById<TextView?>(ViewIds.toggleButton)
        toggleButton?.text = context.getString(R.string.ic_z_list)
    }

    fun hide() {
        // Hides the inflated inner layout, not this FrameLayout, which keeps its own visibility.
        val hubToggleSwitchView = findViewById<ConstraintLayout>(ViewIds.hub_toggle_switch_view)
        hubToggleSwitchView.visibility = View.GONE
    }

    fun show() {
        val hubToggleSwitchView = findViewById<ConstraintLayout>(ViewIds.hub_toggle_switch_view)
        hubToggleSwitchView.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unlinks the presenter and clears the listener, so no mode change reaches either through
        // this view after detach.
        presenter.detachView()
        toggleSwitchViewSelectionListener = null
    }

    fun setPresenter(hubToggleSwitchPresenter: HubToggleSwitchPresenter) {
        this.presenter = hubToggleSwitchPresenter
        this.presenter.setView(this)
    }

    override fun showListMode() {
        val toggleButton = findViewById<TextView?>(ViewIds.toggleButton)
        toggleButton?.text = context?.getString(R.string.ic_z_media_app)
    }

    override fun setViewMode(type: HubContentLayout) {
        toggleSwitchViewSelectionListener?.onModeSelected(type)
    }
}

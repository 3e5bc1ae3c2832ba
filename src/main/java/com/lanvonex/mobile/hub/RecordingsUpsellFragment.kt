/*
 * Shows a drawer screen with a recordings upsell button whose click is passed to the host through
 * UpsellListener. The host is captured in onAttach and released in onDetach, so a click outside
 * that window does nothing. The button is bound in onViewCreated and again after a configuration
 * change, because that path replaces the view's children with a newly inflated layout instead of
 * recreating the fragment.
 */
package com.lanvonex.mobile.hub

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.mnet.player.R
import com.lanvonex.core.util.Tracking
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.models.DrawerItem
import app.di.component.MainComponent

class RecordingsUpsellFragment : BaseDrawerFragment() {

    companion object {

        fun newInstance(): RecordingsUpsellFragment {
            return RecordingsUpsellFragment()
        }
    }

    var listener: RecordingsUpsellFragment.UpsellListener? = null
        private set

    override fun getLayoutResId() = R.layout.fragment_recordings_upsell

    override fun getTrackingObject(): Tracking.TrackingObject = Tracking.Screen.recordingsUpsell

    override fun getTitleResId() = R.string.playlist

    override fun getDrawerItem() = DrawerItem.UPSELL_RECORDINGS

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        fragmentComponent.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement UpsellListener, or this cast throws ClassCastException
        // during attach.
        listener = context as RecordingsUpsellFragment.UpsellListener
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (view as? ViewGroup)?.apply {
            // Clearing the existing root and inflating into it again lets resources for the new
            // configuration apply. The button from the old layout is gone, so it has to be bound
            // again.
            removeAllViewsInLayout()
            layoutInflater.inflate(getLayoutResId(), this, true)
            bindUpsellButton()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUpsellButton()
    }

    private fun bindUpsellButton() {
        view?.apply {
            findViewById<Button>(R.id.upsellCta)?.apply {
                setOnClickListener { listener?.onUpsellButtonClicked() }
            }
        }
    }

    interface UpsellListener {

        fun onUpsellButtonClicked()
    }

}

/*
 * Implements the sheet view by looking up widgets in the fragment's inflated layout on each call
 * and handing dialog display to the fragment. The button, listener and title methods call
 * requireView, so they work only between the fragment's view creation and destruction. The
 * presenter calls them from onCreate, which the fragment triggers in onViewCreated. showDialog is
 * what starts that sequence.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.ViewIds

class MediaBottomSheetViewImpl(private val view: MediaBottomSheetFragment,
                               private val fragmentManager: FragmentManager) : MediaBottomSheetView {

    override fun attachPresenter(mediaBottomSheetPresenter: MediaBottomSheetPresenter) {
        // The fragment serves as the LifecycleRegistrar, so the presenter receives the fragment's
        // view lifecycle calls.
        mediaBottomSheetPresenter.register(view)
    }

    override fun addSubtitleTrack(label: String, checked: Boolean, id: Int) {
        val mediaSubtitlesContainer = view.requireView().findViewById<RadioGroup>(ViewIds.mediaSubtitlesContainer)
        // The same RadioGroup supplies the button's layout params and then receives the button
        // through addView.
        mediaSubtitlesContainer.addView(view.createTrackButton(label, checked, view.requireView().findViewById(ViewIds.mediaSubtitlesContainer), id))
    }

    override fun addAudioTrack(label: String, checked: Boolean, id: Int) {
        val mediaSubtitlesContainer = view.requireView().findViewById<RadioGroup>(ViewIds.mediaAudioContainer)
        mediaSubtitlesContainer.addView(view.createTrackButton(label, checked, view.requireView().findViewById(ViewIds.mediaAudioContainer), id))
    }

    override fun setAudioTitleVisible(visible: Boolean) {
        val textView = view.requireView().findViewById<TextView>(ViewIds.mediaAudioTitle)
        textView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSubtitlesTitleVisible(visible: Boolean) {
        val textView = view.requireView().findViewById<TextView>(ViewIds.mediaSubtitlesTitle)
        textView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setAudioCheckedListener(listener: RadioGroup.OnCheckedChangeListener) {
        val radioGroup = view.requireView().findViewById<RadioGroup>(ViewIds.mediaAudioContainer)
        // Setting a listener replaces any earlier one on the group.
        radioGroup.setOnCheckedChangeListener(listener)
    }

    override fun setSubtitleCheckedListener(listener: RadioGroup.OnCheckedChangeListener) {
        val radioGroup = view.requireView().findViewById<RadioGroup>(ViewIds.mediaSubtitlesContainer)
        radioGroup.setOnCheckedChangeListener(listener)
    }

    override fun dismiss() {
        view.dismiss()
    }

    override fun showDialog() {
        // Shows the dialog with no tag; its view, and with it the presenter's onCreate, comes
        // later.
        view.show(fragmentManager, null)
    }
}

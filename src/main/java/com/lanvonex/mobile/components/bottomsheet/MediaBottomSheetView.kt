/*
 * Operations the presenter uses to drive the bottom sheet: attaching itself, adding track buttons
 * by label, checked state and id, and setting selection listeners and title visibility. It also
 * shows and dismisses the dialog.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.widget.RadioGroup

interface MediaBottomSheetView {
    fun attachPresenter(mediaBottomSheetPresenter: MediaBottomSheetPresenter)
    fun addSubtitleTrack(label: String, checked: Boolean, id: Int)
    fun addAudioTrack(label: String, checked: Boolean, id: Int)
    fun setAudioCheckedListener(listener: RadioGroup.OnCheckedChangeListener)
    fun setSubtitleCheckedListener(listener: RadioGroup.OnCheckedChangeListener)
    fun setAudioTitleVisible(visible: Boolean)
    fun setSubtitlesTitleVisible(visible: Boolean)
    fun dismiss()
    fun showDialog()
}

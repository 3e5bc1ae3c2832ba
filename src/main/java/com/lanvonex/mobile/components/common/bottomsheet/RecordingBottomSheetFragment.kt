/*
 * Shows a bottom sheet dialog that lists recording actions and passes choices through
 * BottomSheetPresenter to a BottomSheetListener. The action list comes from create() arguments or
 * saved state, while bottomSheetData must be set by showSheet before the dialog is built.
 * setupDialog inflates the layout, attaches the presenter and builds one clickable row per action;
 * the presenter then calls back through the BottomSheetView methods. onDismiss detaches the
 * presenter and drops the listener.
 */
package com.lanvonex.mobile.components.common.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager

import app.base.BaseActivity
import app.base.ViewIds
import app.recording.series.RecordingState.RecordingAction

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mnet.player.R
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem
import com.lanvonex.mobile.components.common.bottomsheet.presenter.BottomSheetPresenter

import java.io.Serializable
import javax.inject.Inject

class RecordingBottomSheetFragment : BottomSheetDialogFragment(), BottomSheetView {

    /**
     * Set through setListener and cleared in onDismiss.
     */
    private var listener: BottomSheetListener? = null
    /**
     * The dialog given to setupDialog; the show and hide methods look up their views through it on
     * each call and do nothing while it is null.
     */
    private var dialog: Dialog? = null
    /**
     * Read in onCreate and written back in onSaveInstanceState under the same key that create()
     * uses.
     */
    private var actionItems = listOf<RecordingAction>()
    /**
     * Only set by showSheet; it is not written to the saved state.
     */
    private var bottomSheetData: BottomSheetData? = null

    @Inject
    lateinit var bottomSheetPresenter: BottomSheetPresenter

    /**
     * The host activity must be a BaseActivity or the cast throws; bottomSheetPresenter is only
     * injected here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as BaseActivity).activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state is read first, then arguments replace it whenever they exist, so the list
        // from create() wins when both are present.
        savedInstanceState?.run {
            if (containsKey("recordingBottomSheetVariantList")) {
                @Suppress("UNCHECKED_CAST")
                actionItems = getSerializable("recordingBottomSheetVariantList") as List<RecordingAction>
            }
        }

        arguments?.run {
            @Suppress("UNCHECKED_CAST")
            actionItems = getSerializable("recordingBottomSheetVariantList") as List<RecordingAction>
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("recordingBottomSheetVariantList", actionItems as Serializable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bottomSheetPresenter.detachView()
        listener = null
    }

    override fun showProgramTitle(title: String) {
        dialog?.findViewById<TextView>(ViewIds.programTitleTextView)?.text = title
        dialog?.findViewById<TextView>(ViewIds.programTitleTextView)?.visibility = View.VISIBLE
    }

    override fun hideProgramTitle() {
        dialog?.findViewById<TextView>(ViewIds.programTitleTextView)?.visibility = View.GONE
    }

    override fun showEpisodeTitle(episodeTitle: String) {
        dialog?.findViewById<TextView>(ViewIds.episodeTitleTextView)?.text = episodeTitle
        dialog?.findViewById<TextView>(ViewIds.episodeTitleTextView)?.visibility = View.VISIBLE
    }

    override fun hideEpisodeTitle() {
        dialog?.findViewById<TextView>(ViewIds.episodeTitleTextView)?.visibility = View.GONE
    }

    override fun showChannelLogo(channelLogoString: String) {
        dialog?.findViewById<SimpleDraweeView>(ViewIds.channelIcon)?.visibility = View.VISIBLE
        dialog?.findViewById<SimpleDraweeView>(ViewIds.channelIcon)?.setImageURI(channelLogoString)
    }

    override fun hideChannelIcon() {
        // INVISIBLE keeps the icon's space in the layout, unlike the GONE used by the other hide
        // methods.
        dialog?.findViewById<SimpleDraweeView>(ViewIds.channelIcon)?.visibility = View.INVISIBLE
    }

    override fun showDivider() {
        dialog?.findViewById<View>(ViewIds.divider)?.visibility = View.VISIBLE
    }

    override fun hideDivider() {
        dialog?.findViewById<View>(ViewIds.divider)?.visibility = View.GONE
    }

    /**
     * After dismiss the listener is null, so only dismiss() runs.
     */
    override fun requestRecording(id: Long, cid: String, teaserId: String) {
        listener?.onRecordingRequested(id, cid, teaserId)
        dismiss()
    }

    override fun showEpisodeActions(
            episodeBottomSheetData: EpisodeBottomSheetData,
            bottomSheetActionItem: RecordingAction
    ) {
        listener?.onEpisodeActionSelected(bottomSheetActionItem, episodeBottomSheetData)
        dismiss()
    }

    override fun showProgramActions(
            programBottomSheetData: ProgramBottomSheetData,
            bottomSheetActionItem: RecordingAction
    ) {
        listener?.onProgramActionSelected(bottomSheetActionItem, programBottomSheetData)
        dismiss()
    }

    override fun showAvodVideo(avodVideo: AvodVideo) {
        listener?.onAvodVideoSelected(avodVideo)
        dismiss()
    }

    private fun populateDialog(dialog: Dialog?) {
        dialog?.run {
            // Rows are removed first so building again does not duplicate them; the presenter gets
            // the items and data before any row can be clicked.
            findViewById<LinearLayout>(ViewIds.contentLayout).removeAllViews()
            bottomSheetPresenter.setActionItems(actionItems)
            bottomSheetPresenter.setBottomSheetData(bottomSheetData)
            actionItems.forEach { item ->
                val view = BottomSheetItem(context)
                view.setBottomSheetActionItem(item)
                // Each row reports the sheet data together with its own action item.
                view.setOnClickListener { bottomSheetPresenter.onActionItemSelected(bottomSheetData, item) }
                findViewById<LinearLayout>(ViewIds.contentLayout).addView(view)
            }
            // The info view passes the same sheet data to showTeaserInfo.
            findViewById<TextView>(ViewIds.recordInfoView)
                    .setOnClickListener { bottomSheetPresenter.showTeaserInfo(bottomSheetData) }
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Stored before attachView so presenter calls made during attach or populate can find the
        // dialog's views.
        this.dialog = dialog

        val contentView = View.inflate(context, R.layout.fragment_bottom_sheet, null)
        this.dialog?.setContentView(contentView)
        bottomSheetPresenter.attachView(this)

        // open the sheet expanded
        val layoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        // Reads the behavior from the layout params of the content view's parent; a null behavior
        // leaves the state unchanged.
        val behavior = layoutParams.behavior as BottomSheetBehavior<View>?
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Runs last so the presenter is attached and the content view exists before rows are
        // added.
        populateDialog(this.dialog)
    }

    /**
     * Stored before show() is called, since populateDialog reads it during setupDialog.
     */
    fun showSheet(fragmentManager: FragmentManager, bottomSheetData: BottomSheetData?) {
        this.bottomSheetData = bottomSheetData
        show(fragmentManager, TAG)
    }

    fun setListener(bottomSheetListener: BottomSheetListener?) {
        this.listener = bottomSheetListener
    }

    companion object Factory {
        /**
         * Tag that showSheet passes to show().
         */
        val TAG = RecordingBottomSheetFragment::class.java.simpleName

        /**
         * Puts the list in arguments under the key onCreate reads; the list must be Serializable
         * or the cast throws.
         */
        fun create(bottomSheetActionItemList: List<RecordingAction>)
                = RecordingBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putSerializable("recordingBottomSheetVariantList", bottomSheetActionItemList as Serializable)
            }
        }
    }
}

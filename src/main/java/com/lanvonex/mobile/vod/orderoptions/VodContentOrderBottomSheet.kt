/*
 * Shows a bottom sheet of purchase options for a VOD episode and its season, and reports the
 * tapped option to a listener set by the caller. newInstance stores a ContentOrderViewState in the
 * fragment arguments. onViewCreated reads it back and hands it to ContentOrderPresenter, which
 * calls this class's OrderOptionView methods to fill the layout. Each option row is inflated and
 * appended to rootLayout. Rows already ordered are greyed and get no click handler. A listener has
 * to be attached through setListener before a tap is reported, and it is cleared on dismiss.
 */
package com.lanvonex.mobile.vod.orderoptions

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.util.getColorCompat

import kotlinx.android.synthetic.main.vod_content_order_option.view.*
import kotlinx.android.synthetic.main.vod_content_purchase_bottom_sheet.*

class VodContentOrderBottomSheet : BottomSheetDialogFragment(), OrderOptionView {

    // Not kept in the arguments, so a fragment recreated by the system starts with null here until
    // setListener is called again.
    private var listener: OnOptionSelectedListener? = null

    // Created with this fragment as its view, but it only reaches the views inside present, which
    // runs from onViewCreated once the layout exists.
    private val presenter = ContentOrderPresenter(this)

    interface OnOptionSelectedListener {
        fun onOptionSelected(contentOrderOptionViewState: ContentOrderOptionViewState)
    }

    companion object {
        val TAG: String = VodContentOrderBottomSheet::class.java.simpleName
        /**
         * Bundle key under which newInstance stores the view state and onViewCreated reads it
         * back.
         */
        private const val CONTENT_ORDER_OPTIONS = "CONTENT_ORDER_OPTIONS"

        fun newInstance(
            contentOrderOptionViewState: ContentOrderViewState
        ): VodContentOrderBottomSheet {
            return VodContentOrderBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(CONTENT_ORDER_OPTIONS, contentOrderOptionViewState)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops the reference so a dismissed sheet no longer calls back into the caller.
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.vod_content_purchase_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments or the stored state are missing, nothing is presented and the sheet
        // shows only the bare inflated layout.
        arguments?.let {
            it.getParcelable<ContentOrderViewState>(CONTENT_ORDER_OPTIONS)?.let { state ->
                presenter.present(state)
            }
        }
    }

    override fun showSeasonOption(
        contentOrderOptionViewState: ContentOrderOptionViewState,
        seasonNumber: Int
    ) {
        // Inflating against rootLayout with attachToRoot false gives the row matching layout
        // params without attaching it. addView below then appends it, so rows appear in presenter
        // order, with the season row before the episode row.
        val optionView = layoutInflater.inflate(
            R.layout.vod_content_order_option,
            rootLayout,
            false
        ) as ConstraintLayout

        optionView.contentNameAndPrice.apply {
            // The text is the season label formatted with seasonNumber, then a space, then the
            // shop_from string formatted with the price, in parentheses.
            text = "${getString(R.string.vod_series_detail_buy_season_label, seasonNumber)} " +
                    "(${getString(R.string.shop_from, contentOrderOptionViewState.contentOrderPrice)})"
        }

        bindOptionClick(contentOrderOptionViewState, optionView)
        rootLayout.addView(optionView)
    }

    override fun showEpisodeOption(contentOrderOptionViewState: ContentOrderOptionViewState) {
        val optionView = layoutInflater.inflate(
            R.layout.vod_content_order_option,
            rootLayout,
            false
        ) as ConstraintLayout

        optionView.contentNameAndPrice.apply {
            text = "${getString(R.string.buy_episode_label)} " +
                    "(${getString(R.string.shop_from, contentOrderOptionViewState.contentOrderPrice)})"
        }

        bindOptionClick(contentOrderOptionViewState, optionView)
        rootLayout.addView(optionView)
    }

    override fun showSeasonTitle(seasonTitle: String) {
        seasonTitleTextView.text = seasonTitle
    }

    override fun showEpisodeDescription(episodeNumberText: String, episodeTitle: String) {
        // Joins the two parts with a spaced dash, so "E3" and "Pilot" display as "E3  -  Pilot".
        episodeDescriptionTextView.text = "$episodeNumberText  -  $episodeTitle"
    }

    private fun bindOptionClick(
        contentOrderOptionViewState: ContentOrderOptionViewState,
        layout: ConstraintLayout
    ) {
        // An already ordered option is shown in the nuance70 color and left without a click
        // handler, so it cannot be picked again.
        if (contentOrderOptionViewState.ordered) {
            layout.contentNameAndPrice.apply {
                // requireNotNull throws if the fragment has no context. This runs during
                // onViewCreated, when the fragment is attached.
                setTextColor(requireNotNull(this@VodContentOrderBottomSheet.context).getColorCompat(R.color.nuance70))
            }
        } else {
            layout.setOnClickListener {
                // The listener is notified before dismiss() runs.
                listener?.onOptionSelected(contentOrderOptionViewState)
                // Closes the sheet after a choice, which leads to onDismiss clearing the listener.
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Passing null detaches the current listener, so later taps are not reported.
    fun setListener(listener: OnOptionSelectedListener?) {
        this.listener = listener
    }

    fun getListener(): OnOptionSelectedListener? = listener
}

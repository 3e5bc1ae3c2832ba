/*
 * Shows a bottom sheet listing the order options for one title, one tappable row per option with
 * its quality and price. newInstance puts the options and the VodType into the arguments, and
 * onViewCreated builds the rows and retitles the sheet for TVOD. A tap on a row goes through
 * OrderOptionClickListener to the OrderOptionListener set with setListener and then dismisses the
 * sheet. onDismiss clears that listener, so the caller must set it again for each new instance.
 */
package com.lanvonex.mobile.vod.order

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.model.VodType
import app.base.ViewIds

internal class VodOrderOptionsDialog : BottomSheetDialogFragment() {
    fun getListener() = listener

    fun setListener(listener: OrderOptionListener?) {
        this.listener = listener
    }

    private var listener: OrderOptionListener? = null

    /**
     * Inflates one row per option in list order and appends it after the container's existing
     * children; an empty list adds no rows. Each row is inflated against the container but not
     * attached, so addView attaches it with the container's layout params. Each row also gets its
     * own OrderOptionClickListener bound to that option.
     */
    private fun addOptionViews(orderOptionViewStates: List<OrderOptionViewState>) {
        val listContainer = requireView().findViewById<LinearLayout>(ViewIds.rootLayout)
        // add order options
        orderOptionViewStates.forEach { option ->
            val child = layoutInflater.inflate(R.layout.vod_purchase_option, listContainer, false) as ConstraintLayout
            val qualityText = child.findViewById<TextView>(ViewIds.quality)
            qualityText.text = option.quality.name
            val priceText = child.findViewById<TextView>(ViewIds.price)
            priceText.text = option.price
            child.setOnClickListener(OrderOptionClickListener(option, this@VodOrderOptionsDialog))
            listContainer.addView(child)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vod_purchase_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getParcelableArrayList<OrderOptionViewState>("ARGS_ORDER_OPTIONS")?.let { options ->
            addOptionViews(options)
        }
        // getInt yields null only when there are no arguments, and 0 when the key is absent. Only
        // TVOD changes the title; any other type keeps the layout's own title.
        val vodType = VodType.fromSerialized(arguments?.getInt("ARGS_VOD_TYPE"))
        if (vodType == VodType.TVOD) {
            requireView().findViewById<TextView>(ViewIds.orderTitle).setText(R.string.renting_options)
        }
    }

    interface OrderOptionListener {
        fun onOptionSelected(orderOptionViewState: OrderOptionViewState)
    }

    companion object {
        private val TAG = VodOrderOptionsDialog::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun newInstance(orderOptionViewStates: List<OrderOptionViewState>, vodType: VodType): VodOrderOptionsDialog {
            val instance = VodOrderOptionsDialog()
            val bundle = Bundle()
            // Copied into an ArrayList because the Bundle stores parcelable lists only as
            // ArrayList. The type travels as its serialized int and is turned back by
            // fromSerialized.
            bundle.putParcelableArrayList("ARGS_ORDER_OPTIONS", ArrayList(orderOptionViewStates))
            bundle.putInt("ARGS_VOD_TYPE", vodType.serialized)
            instance.arguments = bundle
            return instance
        }
    }
}

/*
 * Shows a bottom sheet asking the user to confirm one order option. newInstance packs an
 * OrderConfirmationViewState into the arguments, and onViewCreated reads it back to fill the
 * title, price, disclaimer and confirm button. The button's OrderConfirmClickListener passes the
 * option to the OrderConfirmationListener set through setListener. That listener is cleared on
 * every dismiss.
 */
package com.lanvonex.mobile.vod.order

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.model.VodType
import app.base.ViewIds

internal class VodOrderConfirmationDialog : BottomSheetDialogFragment() {
    fun getListener() = listener

    fun setListener(listener: OrderConfirmationListener?) {
        this.listener = listener
    }

    /**
     * Kept outside the arguments bundle, so it is null after the fragment is recreated until
     * setListener is called again.
     */
    private var listener: OrderConfirmationListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vod_purchase_confirmation_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a parcelable under this key nothing is bound, and the confirm button gets no
        // click handler.
        arguments?.getParcelable<OrderConfirmationViewState>("ARGS_VIEW_STATE")?.let { viewState ->
            val title = requireView().findViewById<TextView>(ViewIds.title)
            title.text = viewState.title
            val priceText = requireView().findViewById<TextView>(ViewIds.price)
            priceText.text = viewState.orderOptionViewState.price
            val disclaimer = requireView().findViewById<TextView>(ViewIds.disclaimer)
            disclaimer.text = viewState.disclaimer
            // Only a null disclaimer hides the line; any non-null text keeps it visible.
            disclaimer.visibility = if (viewState.disclaimer == null) View.GONE else View.VISIBLE
            val buyButton = requireView().findViewById<Button>(ViewIds.confirmButton)
            // EST options get the buy label and every other VodType the rent label, each formatted
            // with the option's quality name.
            buyButton.text = if (viewState.orderOptionViewState.vodType == VodType.EST) {
                getString(R.string.buy_in, viewState.orderOptionViewState.quality.name)
            } else {
                getString(R.string.rent_in, viewState.orderOptionViewState.quality.name)
            }
            buyButton.setOnClickListener(OrderConfirmClickListener(viewState, this@VodOrderConfirmationDialog))
        }
    }

    interface OrderConfirmationListener {
        fun onConfirmed(orderOptionViewState: OrderOptionViewState)
    }

    companion object {
        private val TAG = VodOrderConfirmationDialog::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun newInstance(orderConfirmationViewState: OrderConfirmationViewState): VodOrderConfirmationDialog {
            val instance = VodOrderConfirmationDialog()
            val bundle = Bundle()
            bundle.putParcelable("ARGS_VIEW_STATE", orderConfirmationViewState)
            instance.arguments = bundle
            return instance
        }
    }
}

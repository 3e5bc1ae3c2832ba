/*
 * Reports the confirmed order option to the confirmation dialog's listener, if one is set, and
 * then dismisses it, since dismissal clears that listener.
 */
package com.lanvonex.mobile.vod.order

import android.view.View
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState

internal class OrderConfirmClickListener(
    private val state: OrderConfirmationViewState,
    private val dialog: VodOrderConfirmationDialog,
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.getListener()?.onConfirmed(state.orderOptionViewState)
        dialog.dismiss()
    }
}

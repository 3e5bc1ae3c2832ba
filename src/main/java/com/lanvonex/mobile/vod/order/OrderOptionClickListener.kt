/*
 * Sends the clicked order option to the options dialog's listener, if set, before dismissing the
 * dialog, whose dismissal clears that listener.
 */
package com.lanvonex.mobile.vod.order

import android.view.View
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState

internal class OrderOptionClickListener(
    private val state: OrderOptionViewState,
    private val dialog: VodOrderOptionsDialog,
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.getListener()?.onOptionSelected(state)
        dialog.dismiss()
    }
}

package com.lanvonex.mobile.components.consent

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

interface ConsentDialogFactory {
    /**
     * Crates a dialog window.
     *
     * @param acceptListener callback to be invoked on the clicking on accept button.
     * @param confirmListener callback to be invoked on the clicking on confirm button.
     * @param redirectListener callback to be invoked on the clicking on redirect button.
     * @param dismissListener callback to be invoked on the dismissing of the dialog window.
     */
    fun createDialog(
        title: String?,
        description: String?,
        acceptListener: DialogInterface.OnClickListener?,
        confirmListener: DialogInterface.OnClickListener?,
        redirectListener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?): AlertDialog?

    /**
     * Start external Browser with provided Url.
     *
     * @param url URL to open.
     */
    fun openUrl(url: String)
}

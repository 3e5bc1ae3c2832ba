/*
 * Adds to RecordingSheetCallback a request to show a confirmation message together with an
 * onConfirmed action.
 */
package com.lanvonex.mobile.components.recording

import app.recording.series.RecordingSheetCallback

interface RecordingDialogCallbacks : RecordingSheetCallback {
    fun showConfirmation(message: String, onConfirmed: () -> Unit)
}

/*
 * Callback run with each toast just before the factory shows it.
 */
package app.util2

import android.widget.Toast

interface ToastListener {
    fun onToastShown(toast: Toast)
}

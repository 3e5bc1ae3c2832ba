/*
 * Shows toasts so that only one is on screen at a time. Each new toast cancels the previous one,
 * then registered listeners are told about it before it is shown.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import java.lang.ref.WeakReference

class ToastFactoryImpl(private val context: Context, stringProvider: StringResolver) : ToastFactory {
    /**
     * Held weakly so listeners do not keep their owners alive; cleared references are skipped, not
     * removed.
     */
    private val listeners = ArrayList<WeakReference<ToastListener>>()
    private var currentToast: Toast? = null

    @SuppressLint("ShowToast")
    override fun makeToastFromText(text: CharSequence, duration: Int): Toast {
        val toast = Toast.makeText(context, text, duration)
        notifyListenersAndShow(toast)
        return toast
    }

    @SuppressLint("ShowToast")
    override fun show(stringRes: Int, duration: Int): Toast {
        val toast = Toast.makeText(context, stringRes, duration)
        notifyListenersAndShow(toast)
        return toast
    }

    private fun notifyListenersAndShow(toast: Toast) {
        // Cancelling the prior toast keeps toasts from queueing behind each other.
        if (currentToast != null) {
            currentToast?.cancel()
        }
        /* Extract non empty listeners */
        val validListeners = ArrayList<ToastListener>()
        val listenersIterator = listeners.iterator()
        while (listenersIterator.hasNext()) {
            val currentListener = listenersIterator.next().get()
            if (currentListener != null) {
                validListeners.add(currentListener)
            }
        }
        /* Notify the valid ones */
        validListeners.forEach { it.onToastShown(toast) }
        /* Set reference to the current toast */
        toast.show()
        // Kept so the next call can cancel it.
        currentToast = toast
    }
}

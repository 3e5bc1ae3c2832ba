/*
 * Creates toasts from text or a string resource; implementations show them as well as returning
 * them.
 */
package app.util2

import android.widget.Toast

interface ToastFactory {
    /**
     * @see [Toast.makeText]
     */
    fun makeToastFromText(text:CharSequence, duration:Int):Toast

    /**
     * @see [Toast.makeText]
     */
    fun show(stringRes:Int, duration:Int = Toast.LENGTH_LONG):Toast
}

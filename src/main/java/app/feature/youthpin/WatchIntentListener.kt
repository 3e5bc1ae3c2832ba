/*
 * Callback contract reporting either an error message or a dismissal.
 */
package app.feature.youthpin

interface WatchIntentListener {
    fun onError(error: String)
    fun onDismiss()
}

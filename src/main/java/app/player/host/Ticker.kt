/*
 * Declares a single refresh call; each implementer decides what refreshing does.
 */
package app.player.host

interface Ticker {
    fun refresh()
}

/*
 * Sealed base for ad states; the Idle object extends it.
 */
package app.player.host

sealed class AdState

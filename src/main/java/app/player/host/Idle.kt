/*
 * Ad state singleton that extends AdState and carries no data.
 */
package app.player.host

object Idle : AdState()

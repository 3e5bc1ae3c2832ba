/*
 * Root of a closed set of player modes, each carrying an enabled flag.
 */
package com.lanvonex.core.component.player

sealed class PlayerMode(val enabled: Boolean)

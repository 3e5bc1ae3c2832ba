/*
 * A single shared player mode that is always enabled.
 */
package com.lanvonex.core.component.player

object PinnedControlMode : PlayerMode(enabled = true)

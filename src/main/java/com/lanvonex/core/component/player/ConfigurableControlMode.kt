/*
 * A player mode whose enabled flag is taken from the caller's isPinned value.
 */
package com.lanvonex.core.component.player

class ConfigurableControlMode(isPinned: Boolean) : PlayerMode(enabled = isPinned)

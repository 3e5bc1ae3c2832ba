package com.lanvonex.core.component.player

// The third flag is accepted but not stored.
sealed class ControlState(
    val enabled: Boolean,
    val visible: Boolean = false,
    highlighted: Boolean = false,
    val title: String? = null
)

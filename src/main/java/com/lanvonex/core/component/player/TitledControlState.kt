/*
 * Enabled control state with an optional title; visible stays false.
 */
package com.lanvonex.core.component.player

class TitledControlState(title: String? = null) : ControlState(true, title = title)

/*
 * Single shared control state that is enabled and visible, with no title.
 */
package com.lanvonex.core.component.player

object ActiveControlState : ControlState(true, visible = true)

/*
 * Single shared control state that is disabled, hidden and untitled.
 */
package com.lanvonex.core.component.player

object EmptyControlState : ControlState(false)

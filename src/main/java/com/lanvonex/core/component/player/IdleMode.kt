/*
 * Single shared player mode whose enabled flag is always true.
 */
package com.lanvonex.core.component.player

object IdleMode : PlayerMode(true)

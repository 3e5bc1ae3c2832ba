/*
 * Logo size; dimenString defaults to width and height joined by "x", e.g. "120x90".
 */
package com.lanvonex.core.model

open class LogoDimension(val width: Int, val height: Int, val dimenString: String = "${width}x${height}")

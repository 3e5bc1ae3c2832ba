/*
 * Swaps any stream error for a thrown Exception("Empty result").
 */
package com.lanvonex.core.epg

import io.reactivex.functions.Function

object PreviousShowErrorMapper : Function<Throwable, Nothing> {
    override fun apply(it: Throwable): Nothing = throw Exception("Empty result")
}

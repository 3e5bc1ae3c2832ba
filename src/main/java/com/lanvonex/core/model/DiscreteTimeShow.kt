package com.lanvonex.core.model

/**
 * A show with a fixed start and end time, both in epoch milliseconds.
 */
interface DiscreteTimeShow {
    val startInMillis: Long
    val endInMillis: Long
}

package com.lanvonex.core.model

/**
 * Interface for finite shows that can also be recalled under certain conditions.
 */
interface RecallableShow : DiscreteTimeShow {

    val isBlackout: Boolean
    /**
     * A plain Long, so its unit rests on the name alone.
     */
    val selectiveRecallUntilInMillis: Long
}

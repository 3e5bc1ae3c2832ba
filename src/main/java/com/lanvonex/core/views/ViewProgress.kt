/*
 * Holds progress that is already formatted for a view: two time strings and three integer
 * positions. Equality and hashing use all five values, so two instances built from equal values
 * are equal and hash alike.
 */
package com.lanvonex.core.views

/**
 * elapsedTime is private, so only equals, hashCode and toString read it, while the other four
 * values are public.
 */
class ViewProgress(
        private val elapsedTime: String,
        val remainingTime: String,
        val primaryProgress: Int,
        val secondaryProgress: Int,
        val clippingEndProgress: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewProgress) return false

        val progress = other as ViewProgress?

        return elapsedTime == progress!!.elapsedTime
                && remainingTime == progress.remainingTime
                && primaryProgress == progress.primaryProgress
                && secondaryProgress == progress.secondaryProgress
                && clippingEndProgress == progress.clippingEndProgress
    }

    /**
     * Combines the fields in the same order that equals compares them, multiplying by 31 at each
     * step.
     */
    override fun hashCode(): Int {
        var result = elapsedTime.hashCode()
        result = 31 * result + remainingTime.hashCode()
        result = 31 * result + primaryProgress
        result = 31 * result + secondaryProgress
        result = 31 * result + clippingEndProgress
        return result
    }

    override fun toString(): String {
        return "ViewProgress(" +
                "elapsedTime=" + elapsedTime +
                ", remainingTime=" + remainingTime +
                ", primaryProgress=" + primaryProgress +
                ", secondaryProgress=" + secondaryProgress +
                ", clippingEndProgress=" + clippingEndProgress +
                ")"
    }
}

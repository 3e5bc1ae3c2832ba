/*
 * Pairs each proration mode name with the integer code that CrossGradingRequest stores and passes
 * into the billing flow params.
 */
package com.lanvonex.android.iab.crossgrading

enum class ProrationMode(val code: Int, private val value: String) {
    UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY(0, "UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY"),
    IMMEDIATE_WITH_TIME_PRORATION(1, "IMMEDIATE_WITH_TIME_PRORATION"),
    IMMEDIATE_AND_CHARGE_PRORATED_PRICE(2, "IMMEDIATE_AND_CHARGE_PRORATED_PRICE"),
    IMMEDIATE_WITHOUT_PRORATION(3, "IMMEDIATE_WITHOUT_PRORATION"),
    DEFERRED(4, "DEFERRED");

    companion object ProrationModeCompanion {
        /**
         * Matches only the exact constant name and never throws. Any other text, including another
         * letter case, falls back to IMMEDIATE_WITH_TIME_PRORATION, so "deferred" gives code 1
         * rather than 4.
         */
        fun fromValue(value: String): ProrationMode {
            return when (value) {
                "UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY" -> UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY
                "IMMEDIATE_WITHOUT_PRORATION" -> IMMEDIATE_WITHOUT_PRORATION
                "IMMEDIATE_WITH_TIME_PRORATION" -> IMMEDIATE_WITH_TIME_PRORATION
                "IMMEDIATE_AND_CHARGE_PRORATED_PRICE" -> IMMEDIATE_AND_CHARGE_PRORATED_PRICE
                "DEFERRED" -> DEFERRED
                else -> IMMEDIATE_WITH_TIME_PRORATION
            }
        }
    }
}

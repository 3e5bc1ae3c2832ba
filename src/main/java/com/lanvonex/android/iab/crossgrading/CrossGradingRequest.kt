/*
 * Holds the four values a subscription switch needs. A request can be made only through Builder,
 * whose build checks that each value is set and copies them into a new request. Outside the class
 * the request's properties are read-only.
 */
package com.lanvonex.android.iab.crossgrading

class CrossGradingRequest private constructor() {

    companion object CrossGradingRequestCompanion {
        fun newBuilder() = Builder()
    }

    /**
     * Empty strings and -1 are the unset markers that build rejects, so a built request never
     * holds a blank sku or token, or a proration mode of -1.
     */
    var oldSku = ""
        private set
    var oldPurchaseToken = ""
        private set
    var prorationMode = -1
        private set
    var newSku = ""
        private set

    class Builder {
        private var oldSku = ""
        private var oldPurchaseToken = ""
        private var prorationMode = -1
        private var newSku = ""

        /**
         * Null becomes empty, so a null sku later fails build as missing.
         */
        fun setOldSku(sku: String?) = apply {
            oldSku = sku ?: ""
        }

        fun setNewSku(newSku: String?) = apply {
            this.newSku = newSku ?: ""
        }

        fun setOldPurchaseToken(oldPurchaseToken: String?) = apply {
            this.oldPurchaseToken = oldPurchaseToken ?: ""
        }

        /**
         * Unlike the other setters, this one throws NullPointerException at once on null. Unknown
         * text maps to IMMEDIATE_WITH_TIME_PRORATION (code 1), so after any non-null call the -1
         * check in build passes.
         */
        fun setProrationMode(prorationMode: String?) = apply {
            this.prorationMode = ProrationMode.fromValue(prorationMode!!).code
        }

        /**
         * Checks run in the order old sku, token, proration mode, new sku, so only the first
         * missing value is named; blank means empty or whitespace only.
         */
        fun build(): CrossGradingRequest {
            if (oldSku.isBlank()) {
                throw IllegalArgumentException("Old Sku value is essential to build cross grading request")
            }
            if (oldPurchaseToken.isBlank()) {
                throw IllegalArgumentException("Old Purchase Token value is essential to build cross grading request")
            }
            if (prorationMode == -1) {
                throw IllegalArgumentException("Proration Mode value is essential to build cross grading request")
            }
            if (newSku.isBlank()) {
                throw IllegalArgumentException("New Sku value is essential to build cross grading request")
            }
            return CrossGradingRequest().apply {
                newSku = this@Builder.newSku
                oldSku = this@Builder.oldSku
                oldPurchaseToken = this@Builder.oldPurchaseToken
                prorationMode = this@Builder.prorationMode
            }
        }
    }
}

/*
 * Holds a sku type and a list of sku ids, and builds the billing client library's SkuDetailsParams
 * from them with its builder.
 */
package app.billing.model

data class SkuDetailsParams(val skuType: String, val skuList: List<String>) {
    fun toBillingParams(): com.android.billingclient.api.SkuDetailsParams {
        val builder = com.android.billingclient.api.SkuDetailsParams.newBuilder().apply {
            setSkusList(skuList)
            setType(skuType)
        }
        return builder.build()
    }

    companion object
}

package app.billing.model

data class SkuDetailsParams(val skuType: String, val skuList: List<String>) {
    /**
     * Builds the billing request, passing the sku list and type through unchanged.
     */
    fun toBillingParams(): app.billing.model.SkuDetailsParams {
        val builder = app.billing.model.SkuDetailsParams.newBuilder().apply {
            setSkusList(skuList)
            setType(skuType)
        }
        return builder.build()
    }

    companion object
}

package app.billing.model

/**
 * Model Object to represent Shop
 */
sealed class Shop(val store: String) {
    /**
     * The only shop variant; its store value is "android".
     */
    object AndroidShop : Shop("android")
}

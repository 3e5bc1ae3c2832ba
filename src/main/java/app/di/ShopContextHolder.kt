/*
 * Holds one Android Context for CatalogInjector's builder and returns it unchanged.
 */
package app.di

import android.content.Context

class ShopContextHolder(private val context: Context) {

    fun getContext(): Context {
        return context
    }
}

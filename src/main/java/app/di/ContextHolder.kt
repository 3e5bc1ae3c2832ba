/*
 * Wraps one Android Context and returns that same instance on request.
 */
package app.di

import android.content.Context

class ContextHolder(private val context: Context) {
    fun getContext(): Context {
        return context
    }
}

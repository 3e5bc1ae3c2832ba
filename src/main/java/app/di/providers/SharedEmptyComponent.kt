package app.di.providers

/**
 * Singleton object that adds no members of its own to its okhttp3.EventListener superclass.
 */
object SharedEmptyComponent: okhttp3.EventListener()

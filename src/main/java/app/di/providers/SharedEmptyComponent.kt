package app.di.providers

/**
 * Singleton object that adds no members of its own to its n.a superclass.
 */
object SharedEmptyComponent: n.a()

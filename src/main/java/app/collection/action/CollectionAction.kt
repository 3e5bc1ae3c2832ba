/*
 * Sealed root of every collection action, so a when-expression over its subtypes can be
 * exhaustive.
 */
package app.collection.action

sealed class CollectionAction

/*
 * A single shared instance that stands for no action being requested.
 */
package app.collection.action

object NoAction : CollectionAction()

/*
 * Carries an optional title for the upsell dialog, null by default.
 */
package app.collection.action

data class OpenUpsellDialog protected constructor(var title: String? = null) : CollectionAction()

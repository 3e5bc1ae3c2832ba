/*
 * Stateless singleton RibbonState with no payload, unlike RibbonText.
 */
package app.hub.teaser.model

object RibbonHidden : RibbonState()

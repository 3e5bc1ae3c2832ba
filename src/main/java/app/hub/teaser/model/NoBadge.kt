/*
 * Single stateless RibbonState instance, so every reference to it compares equal.
 */
package app.hub.teaser.model

object NoBadge : RibbonState()

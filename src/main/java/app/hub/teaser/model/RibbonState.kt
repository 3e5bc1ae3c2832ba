/*
 * Sealed base of ribbon states; RibbonHidden and RibbonText extend it.
 */
package app.hub.teaser.model

sealed class RibbonState

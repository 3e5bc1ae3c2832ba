/*
 * RibbonState with one text; equality compares that text, toString is custom.
 */
package app.hub.teaser.model

data class RibbonText(val text: String) : RibbonState() {
    override fun toString(): String = "Ribbon(text=$text)"
}

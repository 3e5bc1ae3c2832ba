/*
 * Value holder pairing optional text with an optional icon kind, compared and hashed on both
 * fields; from outside they can be read only through toString.
 */
package app.hub.teaser.model

class VodContentInfo(private val text: String?, private val icon: VodContentIcon?) {

    enum class VodContentIcon {
        UPCOMING,
        RIBBON
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is VodContentInfo) return (text == other.text && icon == other.icon)
        return false
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VodContentInfo(text=$text, icon=$icon)"
    }
}

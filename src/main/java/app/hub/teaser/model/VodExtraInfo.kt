/*
 * Value holder for optional text, a highlight flag and an optional icon, with equality and hashing
 * over all three.
 */
package app.hub.teaser.model

class VodExtraInfo(val text: String?, val isHighlighted: Boolean, val icon: VodExtraIcon? = null) {
    enum class VodExtraIcon {
        INFO,
        ALERT,
        PURCHASED
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is VodExtraInfo) return (text == other.text && isHighlighted == other.isHighlighted && icon == other.icon)
        return false
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        // The flag adds 1 or 0: VodExtraInfo(null, true, null) hashes as 0, then 1, then 31.
        result = 31 * result + (if (isHighlighted) 1 else 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VodExtraInfo(text=$text, isHighlighted=$isHighlighted, icon=$icon)"
    }
}

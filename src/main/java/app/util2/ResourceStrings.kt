package app.util2

import android.content.res.Resources

/**
 * Foe now, this class wraps only some needed methods of [Resources]
 * String messages can be exposed here via [getString] and [getQuantityString]
 */
class ResourceStrings( private val resources: Resources) {

    /**
     * Both methods pass straight through to Resources and throw Resources.NotFoundException for an
     * unknown id.
     */
    fun getString(stringId: Int): String = resources.getString(stringId)

    /**
     * Gets quantity of string
     *
     * @param stringId     string id
     * @param quantity     quantity param
     * @param formatArgs values which may be used in string replacing formatter placeholder)
     * @return quantity of string for given params
     */
    fun getQuantityString(stringId: Int, quantity: Int, vararg formatArgs: Any): String =
            resources.getQuantityString(stringId, quantity, *formatArgs)

}

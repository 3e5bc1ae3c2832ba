/*
 * Holds the simple class name of PictureInPictureHelper, used as its log tag.
 */
package app.util2

object PipTags {
    val TAG : String = PictureInPictureHelper::class.java.simpleName
    fun getTag(): String = TAG
}

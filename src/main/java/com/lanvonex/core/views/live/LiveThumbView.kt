/*
 * Callback through which a live thumbnail presenter hands the view an image URI, which may be
 * null.
 */
package com.lanvonex.core.views.live

interface LiveThumbView {

    fun setImageURI(liveImageUri: String?)
}

/*
 * Gives callers the MediaRouter instance for the context it was built with.
 */
package com.lanvonex.mobile.cast

import android.content.Context
import androidx.mediarouter.media.MediaRouter

internal class MediaRouterProvider(private val context: Context) {

    fun getMediaRouter(): MediaRouter = MediaRouter.getInstance(context)
}

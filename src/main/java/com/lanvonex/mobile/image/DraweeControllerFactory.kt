/*
 * Builds a Fresco drawee controller that loads the image at the given URI string and reports load
 * events to the supplied listener; each call returns a new controller.
 */
package com.lanvonex.mobile.image

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.image.ImageInfo

class DraweeControllerFactory {
    fun createDraweeController(
        image: String,
        controllerListener: ControllerListener<in ImageInfo>
    ): DraweeController {
        return Fresco.newDraweeControllerBuilder()
            .setControllerListener(controllerListener)
            .setUri(Uri.parse(image))
            .build()
    }
}

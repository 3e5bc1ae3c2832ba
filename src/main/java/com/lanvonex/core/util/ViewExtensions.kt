/*
 * Small extensions for views and contexts: finding the hosting activity, toggling visibility,
 * inflating layouts, loading images into Fresco drawee views with optional blur, and resolving
 * strings, colors and vector drawables against the current theme.
 */
package com.lanvonex.core.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Walks the chain of ContextWrapper base contexts until it finds an Activity. It throws
 * IllegalStateException if the chain ends without one, for example when the view holds an
 * application context.
 */
fun View.getActivity(): Activity {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    throw IllegalStateException("View not attached to activity")
}

fun View.setVisible(visible: Boolean) {
    // Hidden views use GONE, so they take no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Passing this as the parent lets the layout params of the XML root apply. With the default false,
 * the view is returned without being attached.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun SimpleDraweeView.setImage(url: String?, radius: Int) {
  val uri = if (url != null) Uri.parse(url) else null
  setImage(uri, radius)
}

/**
 * Same as [setImage] with a url; radius is the blur strength, 0 for none.
 */
fun SimpleDraweeView.setImageUrl(url: String?, radius: Int) = setImage(url, radius)

fun Context.getVectorDrawable(@DrawableRes resId: Int): Drawable? {
  return VectorDrawableCompat.create(resources, resId, theme)
}

/**
 * A null uri clears the image and radius 0 loads the uri directly. Any other radius builds a
 * request with an IterativeBoxBlurPostProcessor of that radius and installs a new controller.
 */
fun SimpleDraweeView.setImage(uri: Uri?, radius: Int) {
  if (uri == null) {
    setImageURI("")
    return
  }

  if (radius == 0) {
    setImageURI(uri, context)
    return
  }

  val request = ImageRequestBuilder.newBuilderWithSource(uri).apply {
    setPostprocessor(com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(radius))
  }.build()

  val controller = Fresco.newDraweeControllerBuilder().apply {
    setImageRequest(request)
    // Passing the current controller lets the Fresco builder reuse it instead of always creating a
    // new one.
    setOldController(this@setImage.controller)
  }.build() as PipelineDraweeController

  setController(controller)
}

fun TextView.setTextRes(@StringRes textRes: Int) {
  text = this.resources.getString(textRes)
}

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
  return ResourcesCompat.getColor(resources, colorRes, theme)
}

fun Context.getColorWithAlpha(@ColorRes colorRes: Int, alpha: Float): Int {
  val color = ResourcesCompat.getColor(resources, colorRes, theme)
  // alpha is a 0..1 fraction scaled to 0..255, and it replaces the resource's own alpha. For
  // example, 0.5 gives 127.5, which is truncated to 127.
  return Color.argb((alpha * 255.0).toInt(), Color.red(color), Color.green(color), Color.blue(color))
}

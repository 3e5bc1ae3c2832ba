package com.lanvonex.core.util

import android.app.Activity
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun View.getActivity(): Activity {
    var context = context
    // Unwraps baseContext layers such as themed wrappers until an Activity is found.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    // Also reached for views built from the application context, whose base is not a wrapper.
    throw IllegalStateException("View not attached to activity")
}

fun View.setVisible(visible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view frees its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    // Passing this as root keeps the XML layout params even when not attaching.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

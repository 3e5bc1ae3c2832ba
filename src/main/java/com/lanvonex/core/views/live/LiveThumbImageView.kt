/*
 * Fresco SimpleDraweeView that is the view for its own LiveThumbPresenter. The presenter picks a
 * live or a default image URI from the interval's live state. A solid-colour placeholder shows
 * until an image loads. Once startPresenter attaches the view, the presenter refreshes every 30
 * seconds while the interval is live.
 */
package com.lanvonex.core.views.live

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.util.DelayedRunner

/**
 * The setImageURI call in LiveThumbView is met by the SimpleDraweeView method that takes a
 * nullable string.
 */
@SuppressLint("ViewConstructor")
class LiveThumbImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SimpleDraweeView(context, attrs, defStyle), LiveThumbView {

    val liveThumbImageViewPresenter = LiveThumbPresenter(DelayedRunner())

    init {
        hierarchy.setPlaceholderImage(ColorDrawable(resources.getColor(R.color.nuance40)))

        liveThumbImageViewPresenter.setProgressWindowMillis(WINDOW_MILLIS)
    }

    fun startPresenter() {
        liveThumbImageViewPresenter.setView(this)
    }

    fun stopPresenter() {
        liveThumbImageViewPresenter.detachView()
    }

    companion object {
        private val WINDOW_MILLIS: Long = 30 * 1000
    }
}

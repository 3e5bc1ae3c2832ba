/*
 * Text view that shows the time range from an injected LiveProgressTimePresenter. Assigning a
 * presenter also sets its one-minute refresh window. startPresenter attaches this view and
 * stopPresenter detaches it, and both do nothing while no presenter is set.
 */
package com.lanvonex.core.views.live

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mnet.player.R

class LiveProgressTimeTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), LiveTimeProgressView {

    var liveProgressTimeViewPresenter: LiveProgressTimePresenter? = null
        set(liveProgressTimePresenter) {
            // Only the newly assigned presenter is configured here, and a previously assigned one
            // is left as it was.
            field = liveProgressTimePresenter
            field?.setProgressWindowMillis(WINDOW_MILLIS)
        }

    val maxProgress: Int

    init {
        maxProgress  = resources.getInteger(R.integer.teaser_progress_max)
    }

    override fun setViewTimeProgress(timeProgress: String) {
        text = timeProgress
    }

    fun startPresenter() {
        liveProgressTimeViewPresenter?.setView(this)
    }

    fun stopPresenter() {
        liveProgressTimeViewPresenter?.detachView()
    }

    companion object {
        private val WINDOW_MILLIS: Long = 1 * 60 * 1000
    }
}

/*
 * A text view that shows the masked UUID. While it is constructed, it reads an optional text
 * attribute, builds its own Dagger component from the application's component, injects the
 * presenter and asks the presenter to render. The presenter then calls setUuid, which replaces the
 * text.
 */
package com.lanvonex.core.settings.uuid

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseApplication
import com.mnet.player.R
import javax.inject.Inject

class UuidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), UuidDisplay {

    @Inject
    lateinit var presenter: UuidPresenter

    override fun setUuid(uuid: String) {
        text = uuid
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UuidView, 0, 0)
        val styledText = try {
            typedArray.getString(R.styleable.UuidView_text)
        } finally {
            // This is recycled in finally, so the typed array is released even when reading the
            // attribute throws.
            typedArray.recycle()
        }

        // The application context must be BaseApplication, or this cast throws ClassCastException while the
        // view is constructed.
        DaggerUuidViewComponent.builder()
            .appComponent((context.applicationContext as BaseApplication).appComponent)
            .viewModule(UuidPresenterFactory(this))
            .build()
            .inject(this)

        // This must come after inject, because the lateinit presenter throws if it is read before
        // injection.
        presenter.showUuid(styledText)
    }
}

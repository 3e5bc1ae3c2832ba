/*
 * Callback through which the time presenter hands the view its formatted time text.
 */
package com.lanvonex.core.views.live

interface LiveTimeProgressView {

    fun setViewTimeProgress(timeProgress: String)
}

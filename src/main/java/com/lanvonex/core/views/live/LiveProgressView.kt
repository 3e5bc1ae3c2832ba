/*
 * Callbacks a live progress presenter uses to set the progress value and to show or hide the view.
 */
package com.lanvonex.core.views.live

interface LiveProgressView {

    fun hideView()

    fun showView()

    fun setViewProgress(progress: Int)
}

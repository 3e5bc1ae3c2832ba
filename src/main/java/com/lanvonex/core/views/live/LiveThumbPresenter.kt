package com.lanvonex.core.views.live

import com.lanvonex.core.util.DelayedRunner

/**
 * Thumbnail presenter controlling updates to views that have URLs for **live** images and
 * non live images.
 */
class LiveThumbPresenter(simpleTimer: DelayedRunner) : LivePresenter<LiveThumbView>(simpleTimer) {

    private var liveImageUri: String? = null
    private var defaultImageUri: String? = null

    /**
     * The live image falls back to the default when no live URI is set.
     */
    private fun liveImageUriOrDefault(): String? {
        return if (liveImageUri != null) {
            liveImageUri
        } else defaultImageUri
    }

    /**
     * Outside the live state only the default is shown, even if a live URI is set.
     */
    override fun onLiveStateChanged(liveState: LiveState) {
        when (liveState) {
            LiveState.IN_PROGRESS -> getView()?.setImageURI(liveImageUriOrDefault())
            else -> getView()?.setImageURI(defaultImageUri)
        }
    }

    /**
     * Sets the image URI to display while the live interval is in progress. If this is not set
     * the default thumbnail displays instead.
     *
     * @param liveImageUri  thumbnail to display when the state is **LIVE**.
     */
    fun setLiveImageUri(liveImageUri: String?) {
        // The setters do not refresh the view. New URIs show on the next state change or timer
        // refresh.
        this.liveImageUri = liveImageUri
    }

    /**
     * Sets the thumbnail to display when the live interval represented by the view
     * is not in progress.
     *
     * @param defaultImageUri  thumbnail to display when not playing.
     */
    fun setDefaultImageUri(defaultImageUri: String?) {
        this.defaultImageUri = defaultImageUri
    }

    /**
     * Timer refreshes only happen in the live state, so the live image or its fallback is used.
     */
    public override fun updateView() {
        getView()?.setImageURI(liveImageUriOrDefault())
    }

}

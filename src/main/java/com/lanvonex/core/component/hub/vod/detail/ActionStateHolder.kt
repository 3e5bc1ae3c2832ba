/*
 * Decides which action the movie details screen highlights: an action given to setState wins over
 * one derived from the view state, and resolveState folds either into four values.
 */
package com.lanvonex.core.component.hub.vod.detail

import com.lanvonex.core.component.hub.vod.b.VodAction
import com.lanvonex.core.model.VodMovie

class ActionStateHolder {

    /**
     * Only setState assigns this, never with null, so once it is set it decides every later
     * updateState.
     */
    private var overrideState: VodAction? = null

    var state: VodAction = VodAction.BOOKMARK
        private set

    /**
     * Any action other than PLAY, TRAILER or BOOKMARK, such as BUY or RENT, becomes META_LAYER.
     */
    private fun resolveState(action: VodAction): VodAction {
        if (action == VodAction.PLAY || action == VodAction.TRAILER || action == VodAction.BOOKMARK) {
            if (action == VodAction.PLAY || action == VodAction.TRAILER) {
                return action
            }
            return VodAction.BOOKMARK
        }
        return VodAction.META_LAYER
    }

    fun setState(state: VodAction) {
        overrideState = state
    }

    fun updateState(
        vodMovieViewState: VodMovieDetailsViewState,
        vodMovie: VodMovie
    ) {
        if (overrideState == null) {
            // If neither case matches, state keeps its previous value rather than resetting to
            // BOOKMARK.
            when {
                vodMovieViewState.isWatchable -> {
                    state = VodAction.PLAY
                }
                vodMovieViewState.trailerAvailable && vodMovie.trailerToken != null -> {
                    state = VodAction.TRAILER
                }
            }
            state = resolveState(state)
        } else {
            state = resolveState(overrideState!!)
        }
    }
}

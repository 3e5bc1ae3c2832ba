/*
 * Hides teasers the user removed, using the pending title and key in PendingStateStore to decide
 * when a teaser enters or leaves the removed list. Each call first settles the pending state in at
 * most one of three exclusive branches. It then strips from the cached list every teaser whose id
 * matches a removed one, mutating the same list it returns.
 */
package hub.teasercollection

import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.TeaserModel
import java.util.concurrent.CopyOnWriteArrayList

class RemovedTeaserStateTracker {
    private val stateCache by lazy { PendingStateStore }

    // Updates the pending state, then drops every cached teaser that matches a removed one.
    fun updateTeaserViewStates(
        cachedTeaserViewStateList: MutableList<TeaserModel>,
        cachedRemovedTeaserViewStateList: CopyOnWriteArrayList<ProgramTeaser>
    ): MutableList<TeaserModel> {
        // Only a completed ProgramTeaser whose teasableId equals pendingTitle counts as the
        // pending teaser.
        val stateTeaser = cachedTeaserViewStateList.firstOrNull { matchesTeaserTitle(it, stateCache.pendingTitle) }
        when {
            // Taken when key and title are equal (for example, both empty) and no cached teaser
            // matches; only the title is reset.
            isPendingStateEmpty(stateTeaser) -> {
                clearPendingTitle()
            }
            // If the key names a removed teaser, that teaser leaves the removed list, so it shows
            // again, and the branch stops here.
            removeMatchingRemovedTeaser(cachedRemovedTeaserViewStateList) -> Unit
            // Otherwise a matching cached teaser joins the removed list and the key is cleared.
            stateTeaser is ProgramTeaser -> {
                cachedRemovedTeaserViewStateList.add(stateTeaser)
                clearPendingKey()
            }
        }
        if (cachedRemovedTeaserViewStateList.isNotEmpty()) {
            cachedRemovedTeaserViewStateList.forEach { removedTeaserViewState ->
                cachedTeaserViewStateList.removeAll {
                    matchesTeaserTitle(it, removedTeaserViewState.teasableId)
                }
            }
        }
        return cachedTeaserViewStateList
    }

    private fun clearPendingTitle() {
        stateCache.pendingTitle = ""
    }

    private fun clearPendingKey() {
        stateCache.pendingKey = ""
    }

    private fun isPendingStateEmpty(stateTeaser: TeaserModel?) =
        stateCache.pendingKey == stateCache.pendingTitle && stateTeaser == null

    private fun removeMatchingRemovedTeaser(cachedRemovedTeaserViewStateList: CopyOnWriteArrayList<ProgramTeaser>): Boolean {
        if (stateCache.pendingKey.isNotEmpty() && cachedRemovedTeaserViewStateList.isNotEmpty()) {
            // Removing inside the loop works because CopyOnWriteArrayList iterates over a
            // snapshot; only the first match is removed.
            for (removedTeaser in cachedRemovedTeaserViewStateList) {
                if (matchesTeaserTitle(removedTeaser, stateCache.pendingKey)) {
                    cachedRemovedTeaserViewStateList.remove(removedTeaser)
                    clearPendingTitle()
                    return true
                }
            }
        }
        return false
    }

    /**
     * The title parameter is compared with teasableId, and only completed program teasers can
     * match.
     */
    private fun matchesTeaserTitle(
        it: TeaserModel,
        title: String
    ) = it is ProgramTeaser && it.isCompleted && it.teasableId == title
}

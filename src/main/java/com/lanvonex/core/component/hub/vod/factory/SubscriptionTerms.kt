/*
 * Decides whether a VOD movie can be played through a subscription by checking its terms catalogs
 * against the subscription SKUs stored in settings and against the current clock.
 * getSubscribableState sorts catalogs by whether they hold SVOD or AVOD. findActiveTerm picks a
 * term that is both published now and subscribed, and isSubscribable needs both of these.
 * isPlayable falls back to the movie's order status. The SKU list is read from settings on every
 * call, so results follow whatever was stored last.
 */
package com.lanvonex.core.component.hub.vod.factory

import app.base.AppSettings
import app.util2.Clock
import com.lanvonex.core.component.hub.vod.factory.SubscribableState.NOT_SUBSCRIBABLE
import com.lanvonex.core.component.hub.vod.factory.SubscribableState.ONLY_SUBSCRIBABLE
import com.lanvonex.core.component.hub.vod.factory.SubscribableState.SUBSCRIBABLE_AND_OTHER_OPTIONS_AVAILABLE
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.TermsCatalog
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.VodType.AVOD
import com.lanvonex.core.model.VodType.SVOD
import com.lanvonex.core.util.isAfter
import com.lanvonex.core.util.isBefore

class SubscriptionTerms(
    private val appPrefs: AppSettings,
    private val timeProvider: Clock
) {

    /**
     * Bounds are stored in seconds, so they are scaled by 1000 to match the millisecond clock.
     * With from 100 and until 200, the term counts only while now is after 100000 and before
     * 200000. A missing bound makes the term never active.
     */
    private fun isWithinPublishWindow(term: Term): Boolean {
        val fromTimestamp = term.publishedFromTimestampInSeconds
        val untilTimestamp = term.publishedUntilTimestampInSeconds
        return if (fromTimestamp == null || untilTimestamp == null) {
            false
        } else {
            val now = timeProvider.timeMillis
            now.isAfter(1000 * fromTimestamp) &&
                now.isBefore(1000 * untilTimestamp)
        }
    }

    private fun isActiveTerm(term: Term): Boolean {
        return isWithinPublishWindow(term) && isSubscribedTerm(term)
    }

    /**
     * A null status, a preview, or an expired flag that is null rather than false leaves only the
     * subscription path.
     */
    fun isPlayable(vodMovie: VodMovie, status: VodStatus?): Boolean {
        return isSubscribable(vodMovie.termsCatalog) ||
            (
                !vodMovie.preview &&
                    status?.ordered == true &&
                    status.expired == false
                )
    }

    /**
     * This is true only when an SVOD or AVOD catalog holds a term that is both published now and
     * subscribed.
     */
    fun isSubscribable(termsCatalog: List<TermsCatalog>?): Boolean {
        if (getSubscribableState(termsCatalog) != NOT_SUBSCRIBABLE) {
            if (findActiveTerm(termsCatalog) != null) {
                return true
            }
        }
        return false
    }

    /**
     * A null stored list is treated like a list without the SKU.
     */
    private fun isSubscribedTerm(term: Term): Boolean {
        return appPrefs.vodSubscriptionsUpdated?.any { it == term.subscriptionSku } == true
    }

    /**
     * Catalogs are scanned in list order, and the first active term of the first matching catalog
     * wins. Null catalogs or null terms yield null.
     */
    fun findActiveTerm(catalogs: List<TermsCatalog>?): Term? {
        for (catalog in catalogs.orEmpty()) {
            if (catalog.vodType == VodType.SVOD || catalog.vodType == VodType.AVOD) {
                catalog.terms?.firstOrNull { isActiveTerm(it) }?.let {
                    return it
                }
            }
        }
        return null
    }

    /**
     * SVOD is preferred, using the name on the last term of the first SVOD catalog. If that
     * catalog, its terms or the name is missing, the first AVOD catalog is tried instead.
     */
    fun getSubscriptionName(catalogs: List<TermsCatalog>?): String? {
        return catalogs?.firstOrNull { it.vodType == VodType.SVOD }?.terms?.lastOrNull()?.subscriptionName
            ?: catalogs?.firstOrNull { it.vodType == VodType.AVOD }?.terms?.lastOrNull()?.subscriptionName
    }

    /**
     * Null or empty input gives NOT_SUBSCRIBABLE, and [SVOD, UNKNOWN] gives
     * SUBSCRIBABLE_AND_OTHER_OPTIONS_AVAILABLE.
     */
    fun getSubscribableState(catalogs: List<TermsCatalog>?): SubscribableState {
        val orEmpty = catalogs.orEmpty()
        val isSubscribable = orEmpty.any { it.vodType == SVOD || it.vodType == AVOD }
        val hasMoreTypes = orEmpty.any { it.vodType != SVOD && it.vodType != AVOD }
        return when {
            isSubscribable && !hasMoreTypes -> ONLY_SUBSCRIBABLE
            isSubscribable && hasMoreTypes -> SUBSCRIBABLE_AND_OTHER_OPTIONS_AVAILABLE
            else -> NOT_SUBSCRIBABLE
        }
    }
}

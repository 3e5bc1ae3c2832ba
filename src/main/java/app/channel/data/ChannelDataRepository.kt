/*
 * Serves channel lists as RxJava streams backed by a SqlBrite-wrapped content provider query on
 * the channels-with-qualities URI. The query runs on the io scheduler. Each result is turned into
 * a list by ChannelCursorReader, and a query with no row emits an empty list. Public methods
 * differ only in the selection they build: an availability set plus a favorites flag through
 * AvailableChannelsLoader, or a raw cid filter.
 */
package app.channel.data

import android.content.ContentResolver
import android.database.DatabaseUtils
import app.channel.AvailableChannelsLoader
import app.schedulers.Schedulers as AppSchedulers
import app.util2.ChannelCursorReader
import app.util2.ChannelProviderContract
import com.google.common.base.Optional
import com.squareup.sqlbrite3.SqlBrite
import com.lanvonex.core.model.Availability
import io.reactivex.Observable
import io.reactivex.Single

class ChannelDataRepository(
    private val contentResolver: ContentResolver,
    private val channelCursorExtractor: ChannelCursorReader
) {

    fun getChannels(): Observable<List<ChannelData>> {
        // Not limited to favorites. Includes subscribable and PVR-only channels.
        return queryChannelsWithAvailability(false, PLAYABLE_AVAILABILITIES, null)
    }

    fun getChannelsWithRecordings(): Observable<List<ChannelData>> {
        // Passes favoritesOnly as true and excludes PVR_ONLY channels.
        return queryChannelsWithAvailability(true, NO_PVR_AVAILABILITIES, null)
    }

    /**
     * Unlike queryChannelsWithAvailability, this applies no availability filter and no sort order,
     * so row order is whatever the provider returns.
     */
    private fun queryChannels(selection: String): Observable<List<ChannelData>> {
        return SqlBrite.Builder().build().wrapContentProvider(contentResolver, AppSchedulers.io()).createQuery(
            ChannelProviderContract.ChannelsWithQualitiesContract.channelsWithQualitiesUri,
            ChannelProviderContract.channelColumns,
            selection,
            null,
            null,
            false
        ).mapToOneOrDefault({ channelCursorExtractor.readChannelList(it) }, emptyList())
    }

    fun getChannelsForSubscription(): Observable<List<ChannelData>> {
        // Same availability set as getChannelsWithRecordings, but without the favorites
        // restriction.
        return queryChannelsWithAvailability(false, NO_PVR_AVAILABILITIES, null)
    }

    fun getChannelByCid(cid: String): Single<Optional<ChannelData>> {
        // sqlEscapeString wraps the value in single quotes and doubles inner quotes, e.g. O'x
        // becomes 'O''x', so it is matched as a literal.
        val selection = "cid = ${DatabaseUtils.sqlEscapeString(cid)}"
        // Takes only the first emission so the Single completes. If no channel matches, the result
        // is absent.
        return queryChannelsWithAvailability(false, PLAYABLE_AVAILABILITIES, selection).first(emptyList())
            .map { Optional.fromNullable(it.firstOrNull()) }
    }

    fun getChannelsByCids(cidList: List<String>): Observable<List<ChannelData>> {
        // Copying into a HashSet drops duplicate cids before the IN list is built.
        return getChannelsByCidSet(HashSet(cidList))
    }

    fun getChannelsByCidSet(cidSet: Set<String>): Observable<List<ChannelData>> {
        // Default separator is ", ", e.g. {a, b} gives 'a', 'b'.
        val selection = cidSet.joinToString { DatabaseUtils.sqlEscapeString(it) }
        // With no cids there is no query. The caller gets one empty list, and that stream
        // completes, whereas queried streams keep running.
        if (cidSet.isEmpty()) {
            return Observable.just(emptyList())
        }
        val mapQuery = " cid IN ($selection)"
        return queryChannels(mapQuery)
    }

    private fun queryChannelsWithAvailability(
        favoritesOnly: Boolean,
        availabilities: Array<Availability>,
        selection: String?
    ): Observable<List<ChannelData>> {
        // The favorites flag affects both the filter and the sort order built by
        // AvailableChannelsLoader.
        return SqlBrite.Builder().build().wrapContentProvider(contentResolver, AppSchedulers.io()).createQuery(
            ChannelProviderContract.ChannelsWithQualitiesContract.channelsWithQualitiesUri,
            ChannelProviderContract.channelColumns,
            AvailableChannelsLoader.buildSelection(favoritesOnly, availabilities, selection),
            null,
            AvailableChannelsLoader.buildSortOrder(favoritesOnly),
            false
        ).mapToOneOrDefault({ channelCursorExtractor.readChannelList(it) }, emptyList())
    }

    companion object {
        @JvmField
        val ALL_AVAILABILITIES: Array<Availability> = Availability.entries.toTypedArray()

        @JvmField
        val PLAYABLE_AVAILABILITIES: Array<Availability> = arrayOf(
            Availability.AVAILABLE,
            Availability.NEEDS_INTERNAL_NETWORK,
            Availability.NEEDS_WIFI,
            Availability.SUBSCRIBABLE,
            Availability.PVR_ONLY
        )

        @JvmField
        val NO_PVR_AVAILABILITIES: Array<Availability> = arrayOf(
            Availability.AVAILABLE,
            Availability.NEEDS_INTERNAL_NETWORK,
            Availability.NEEDS_WIFI,
            Availability.SUBSCRIBABLE
        )

        private val DIRECT_AVAILABILITIES: Array<Availability> = arrayOf(
            Availability.AVAILABLE,
            Availability.NEEDS_INTERNAL_NETWORK,
            Availability.NEEDS_WIFI
        )
    }
}

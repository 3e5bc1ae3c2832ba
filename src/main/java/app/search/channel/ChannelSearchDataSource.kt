/*
 * Finds up to 20 channels whose title or cid contains the query, reading them from the channel
 * content provider, and turns them into search results. search builds a LIKE selection, and
 * buildWhere ANDs it with the filter from buildAvailabilityFilter. The cursor is read into
 * ChannelData in channel number order. Each result carries the resolved title, a logo URI and
 * whether a quality is available on the current network.
 */
package app.search.channel

import android.content.ContentResolver
import android.database.DatabaseUtils
import android.net.Uri
import android.text.TextUtils
import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.channel.data.ChannelDataRepository
import app.search.result.ChannelSearchResult
import app.util2.ChannelCursorReader
import app.util2.ChannelProviderContract
import app.util2.NetworkMonitor
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.model.Availability
import io.reactivex.Single
import java.util.Locale

class ChannelSearchDataSource(private val contentResolver: ContentResolver,
                              private var channelCursorExtractor: ChannelCursorReader,
                              private val channelLogoUriFactory: ChannelLogoUrlBuilder,
                              private val connectivityProvider: NetworkMonitor,
                              private val channelFieldProvider: ChannelAvailabilityChecker) {

    fun search(query: String): Single<List<ChannelSearchResult>> {
        // An empty query returns an empty list at once, without touching the content provider.
        if (query.isEmpty()) {
            return Single.just(emptyList())
        }

        return Single.create { subscriber ->
            val queryInDb = "%" + query.toLowerCase(Locale.getDefault()) + "%"
            val escapedQueryString = DatabaseUtils.sqlEscapeString(queryInDb)
            val channelSelection = "channels.title LIKE $escapedQueryString OR cid LIKE $escapedQueryString"
            // Favorites are not filtered, NO_PVR_AVAILABILITIES sets which availability values may
            // match, and rows come back sorted by number, lowest first.
            var cursor = contentResolver.query(ChannelProviderContract.ChannelsWithQualitiesContract.channelsWithQualitiesUri,
                    ChannelProviderContract.channelColumns,
                    buildWhere(false, ChannelDataRepository.NO_PVR_AVAILABILITIES,
                            channelSelection),
                    null, "number ASC")

            try {
                val channels: List<ChannelData>
                // cursor!! throws inside try when the provider returns null, and the safe call in
                // finally then skips close. take(20) keeps the first 20 rows by channel number.
                channels = channelCursorExtractor.readChannelList(cursor!!).take(20)

                val result = channels.map {
                    ChannelSearchResult(
                            title = channelFieldProvider.resolveTitle(it).orEmpty(),
                            logoUri = Uri.parse(channelLogoUriFactory.buildLogoUrl(it, ChannelData.DIMEN_84_48)),
                            isAvailable = channelFieldProvider.hasAvailableQuality(it, connectivityProvider.isUnmetered()),
                            channelData = it)
                }
                subscriber.onSuccess(result)
            } finally {
                // The cursor is closed whether the mapping succeeds or throws, and Single.create
                // passes a thrown exception to the subscriber as an error.
                cursor?.close()
            }

        }
    }

    /**
     * Joins the non-empty parts with AND and wraps channelSelection in parentheses so its OR
     * cannot bind with the other clauses; with no availabilities, no favorites and selection s,
     * the result is (s).
     */
    private fun buildWhere(queryFavorites: Boolean, availabilities: Array<Availability>,
                           channelSelection: String?): String {
        var selection: String
        selection = buildAvailabilityFilter(availabilities)
        if (queryFavorites) {
            if (!TextUtils.isEmpty(selection)) {
                selection += " AND "
            }
            selection += "favorite != -1"
        }

        if (!TextUtils.isEmpty(channelSelection)) {
            if (!TextUtils.isEmpty(selection)) {
                selection += " AND "
            }
            selection += "($channelSelection)"
        }
        return selection
    }

    private fun buildAvailabilityFilter(availabilities: Array<Availability>): String {
        var availabilityFilter = ""
        // An empty array adds no availability condition at all.
        if (availabilities.size == 0) {
            return availabilityFilter
        }
        // build filter condition like:
        // ( availability = '[availability1]' OR availability = '[availability2]' ... )
        val separator = " OR "
        // The OR chain is wrapped in parentheses so it stays grouped when buildWhere appends AND
        // clauses after it.
        availabilityFilter = "( availability = '" + availabilities[0].serialized + "'"
        for (i in availabilities.indices) {
            availabilityFilter += separator + "availability = '" + availabilities[i].serialized + "'"
        }
        if (availabilityFilter.length > 0) {
            availabilityFilter += ")"
        }
        return availabilityFilter
    }

}

/*
 * Searches stored recordings by title or episode title and turns each match into a search result
 * row. search builds the selection with buildTitleFilter, then zips the recording query with the
 * channel list and joins each recording to its channel by cid. toItem fills one result per
 * recording, using getImageUri for the thumbnail. The whole search fails if both lists have not
 * arrived within five seconds.
 */
package app.presenter.channel

import android.database.DatabaseUtils
import android.net.Uri
import app.channel.data.ChannelData
import app.channel.data.ChannelDataRepository
import app.recording.series.RecordingActionsProvider
import app.recording.series.RecordingRepository
import app.search.result.RecordingSearchResult
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageResolution
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.ThumbnailUrlBuilder
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import java.util.Locale
import java.util.concurrent.TimeUnit

class RecordingSearchDataSource(private val recordingsDataSource: RecordingRepository,
                                private val channelsDataSource: ChannelDataRepository,
                                private val recordingViewStateProvider: RecordingActionsProvider,
                                private val channelLogoUriFactory: ChannelLogoUrlBuilder,
                                private val zapiImageUrlFactory: ThumbnailUrlBuilder,
                                private val dateFormatHelper: ProgramTimeFormatter) {


    private fun buildTitleFilter(query: String)
            : String {
        // The query is lowercased and wrapped in % wildcards so it matches anywhere in the text;
        // e.g. "News" becomes %news%, and sqlEscapeString turns it into the quoted literal
        // '%news%', doubling any single quote.
        val queryInDb = "%" + query.toLowerCase(Locale.getDefault()) + '%'
        val escapedQueryString = DatabaseUtils.sqlEscapeString(queryInDb)
        // Both columns are lowercased too, so matching ignores case, and only recordings whose
        // start is before the current time pass; that time is read once per call.
        val searchFilterSelection =
                "(LOWER(title) LIKE " + escapedQueryString + " OR " +
                        "LOWER(episode_title) LIKE " + escapedQueryString + ")" +
                        "AND start < " + System.currentTimeMillis()
        return searchFilterSelection
    }

    fun search(query: String): Single<List<RecordingSearchResult>> {
        // first(emptyList()) keeps only the first list emitted and falls back to an empty list if
        // the source completes without emitting.
        val recordingsSingle = recordingsDataSource.queryRecordings(
                selection = buildTitleFilter(query))
                .first(emptyList())
        val channelsMapSingle = channelsDataSource.getChannels()
                .first(emptyList())
        // zipWith waits for both lists, and timeout turns a wait longer than 5000 ms into a
        // TimeoutException error.
        return recordingsSingle.zipWith(channelsMapSingle)
                .timeout(5000, TimeUnit.MILLISECONDS)
                .map<List<RecordingSearchResult>> { pair ->
                    // match each recording with its channel by cid
                    val channelsByCid = pair.second.associateBy { it.cid }
                    // A recording whose cid has no channel passes null to the logo builder; with
                    // duplicate cids, associateBy keeps the last channel.
                    pair.first.map { recording: RecordingInfo -> toItem(recording, channelsByCid[recording.cid]) }
                }
    }

    /**
     * title!! throws for a recording without a title, which fails the mapping and so the whole
     * search.
     */
    private fun toItem(recordingInfo: RecordingInfo, channel: ChannelData?): RecordingSearchResult {
        return RecordingSearchResult(
            title = recordingInfo.title!!,
            subtitle = recordingInfo.episodeTitle,
            channelLogoUrl = channelLogoUriFactory.buildLogoUrl(
                channel,
                ChannelData.DIMEN_84_48
            ),
            startTimeInMillis = recordingInfo.startInMillis,
            endTimeInMillis = recordingInfo.endInMillis,
            date = dateFormatHelper.formatProgramInfo(
                recordingInfo,
                ProgramTimeFormatter.FormatStyle.COMPACT
            ),
            imageUrl = getImageUri(recordingInfo),
            recordingInfo = recordingInfo,
            recordingViewState = recordingViewStateProvider.stateForShow(
                recordingInfo,
                null,
                recordingInfo,
                null,
                false,
                false
            )
        )
    }

    /**
     * Returns null when the recording has no imageUrl; otherwise the URL built from imageToken
     * wins, and imageUrl is parsed only when the builder returns null.
     */
    private fun getImageUri(recordingInfo: RecordingInfo): Uri? {
        var imageUri: Uri? = null
        if (recordingInfo.imageUrl != null) {
            val recImageUrl = zapiImageUrlFactory.buildImageUrl(
                recordingInfo.imageToken, ImageResolution.ResolutionDetailLow)
            imageUri = recImageUrl?.let { Uri.parse(it) } ?: Uri.parse(recordingInfo.imageUrl)
        }
        return imageUri
    }
}

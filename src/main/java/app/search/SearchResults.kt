package app.search

import app.search.result.AvodSearchResult
import app.search.result.ChannelSearchResult
import app.search.result.KeyedSearchResult
import app.search.result.RecordingSearchResult
import app.search.result.ShowSearchResult
import app.search.result.TvodSearchResult

/**
 * Only Builder and EMPTY can construct this. Every list is non-null; unset lists become empty.
 */
class SearchResults private constructor(
    val errors: List<ChannelSearchResult>,
    val liveTypes: List<ShowSearchResult>,
    val channelTypes: List<ShowSearchResult>,
    val pastTypes: List<ShowSearchResult>,
    val avodVideos: List<AvodSearchResult>,
    val tvodFilms: List<TvodSearchResult>,
    val vodSeries: List<RecordingSearchResult>,
    val others: List<KeyedSearchResult>
) {

    /**
     * Computed once at construction. Changing a list passed to Builder afterwards does not update
     * it.
     */
    val isEmpty: Boolean = errors.isEmpty()
        && liveTypes.isEmpty()
        && channelTypes.isEmpty()
        && pastTypes.isEmpty()
        && avodVideos.isEmpty()
        && tvodFilms.isEmpty()
        && others.isEmpty()

    companion object {
        // A single shared instance, so every list in it is the same empty list.
        val EMPTY =
                SearchResults(
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList()
                )
    }

    /**
     * Setters keep the caller's list by reference without copying, and calling a setter again
     * replaces the earlier list. build() may be called repeatedly; each result shares the same
     * list objects.
     */
    class Builder {
        private var errors: MutableList<ChannelSearchResult>? = null
        private var liveTypes: MutableList<ShowSearchResult>? = null
        private var channelTypes: MutableList<ShowSearchResult>? = null
        private var pastTypes: MutableList<ShowSearchResult>? = null
        private var avodVideos: MutableList<AvodSearchResult>? = null
        private var tvodFilms: MutableList<TvodSearchResult>? = null
        private var vodSeries: MutableList<RecordingSearchResult>? = null
        private var others: List<KeyedSearchResult>? = null

        fun setErrors(errors: MutableList<ChannelSearchResult>) {
            this.errors = errors
        }

        fun setLiveTypes(liveTypes: MutableList<ShowSearchResult>) {
            this.liveTypes = liveTypes
        }

        fun setOthers(others: List<KeyedSearchResult>) {
            this.others = others
        }

        fun setAvodVideos(avodVideos: MutableList<AvodSearchResult>) {
            this.avodVideos = avodVideos
        }

        fun setTvodFilms(tvodFilms: MutableList<TvodSearchResult>) {
            this.tvodFilms = tvodFilms
        }

        fun setChannelTypes(channelTypes: MutableList<ShowSearchResult>) {
            this.channelTypes = channelTypes
        }

        fun setPastTypes(pastTypes: MutableList<ShowSearchResult>) {
            this.pastTypes = pastTypes
        }

        fun setVodSeries(vodSeries: MutableList<RecordingSearchResult>) {
            this.vodSeries = vodSeries
        }

        /**
         * Any list never set becomes emptyList(), so consumers never see null.
         */
        fun build() = SearchResults(
                errors ?: emptyList(),
                liveTypes ?: emptyList(),
                channelTypes ?: emptyList(),
                pastTypes ?: emptyList(),
                avodVideos ?: emptyList(),
                tvodFilms ?: emptyList(),
                vodSeries ?: emptyList(),
                others ?: emptyList()
        )
    }

}

/*
 * Groups the results of one search into eight read-only lists, one per category. Because the
 * constructor is private, instances come only from the Builder or from the shared EMPTY value. The
 * Builder collects any subset of the lists and substitutes an empty list for each one left unset,
 * so no property is ever null. isEmpty is true only when all eight lists are empty.
 */
package app.search

import app.search.result.AvodSearchResult
import app.search.result.ChannelSearchResult
import app.search.result.KeyedSearchResult
import app.search.result.RecordingSearchResult
import app.search.result.ShowSearchResult
import app.search.result.TvodSearchResult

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
     * Evaluated once when the instance is built, not on each read. For example, a single item in
     * others makes it false.
     */
    val isEmpty: Boolean = errors.isEmpty()
        && liveTypes.isEmpty()
        && channelTypes.isEmpty()
        && pastTypes.isEmpty()
        && avodVideos.isEmpty()
        && tvodFilms.isEmpty()
        && vodSeries.isEmpty()
        && others.isEmpty()

    companion object {
        // A single shared instance with every list empty, so isEmpty is true.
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
     * Each setter returns Unit, so calls cannot be chained. Calling a setter again replaces the
     * earlier list for that category.
     */
    class Builder {
        private var errors: List<ChannelSearchResult>? = null
        private var liveTypes: List<ShowSearchResult>? = null
        private var channelTypes: List<ShowSearchResult>? = null
        private var pastTypes: List<ShowSearchResult>? = null
        private var avodVideos: List<AvodSearchResult>? = null
        private var tvodFilms: List<TvodSearchResult>? = null
        private var vodSeries: List<RecordingSearchResult>? = null
        private var others: List<KeyedSearchResult>? = null

        fun setErrors(errors: List<ChannelSearchResult>) {
            this.errors = errors
        }

        fun setLiveTypes(liveTypes: List<ShowSearchResult>) {
            this.liveTypes = liveTypes
        }

        fun setOthers(others: List<KeyedSearchResult>) {
            this.others = others
        }

        fun setAvodVideos(avodVideos: List<AvodSearchResult>) {
            this.avodVideos = avodVideos
        }

        fun setTvodFilms(tvodFilms: List<TvodSearchResult>) {
            this.tvodFilms = tvodFilms
        }

        fun setChannelTypes(channelTypes: List<ShowSearchResult>) {
            this.channelTypes = channelTypes
        }

        fun setPastTypes(pastTypes: List<ShowSearchResult>) {
            this.pastTypes = pastTypes
        }

        fun setVodSeries(vodSeries: List<RecordingSearchResult>) {
            this.vodSeries = vodSeries
        }

        /**
         * Every category that was never set becomes an empty list. Each call creates a new
         * SearchResults from the lists currently held.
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

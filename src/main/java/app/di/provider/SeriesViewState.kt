/*
 * Immutable series screen state built by SeriesViewStateFactory; the channel logo and title are
 * null when no channel was found.
 */
package app.di.provider

data class SeriesViewState(
    val seriesId: Int,
    val cid: String,
    val channelLogoUri: String?,
    val title: String?,
    val imageUri: String?,
    val seriesRecordingEnabled: Boolean,
    val currentSeason: Int?,
    val seasonViewStates: List<SeasonViewState>,
    val channelTitle: String?,
    val seriesRecordingEligible: Boolean
)

/*
 * Pairs a season number with its display name.
 */
package app.di.provider

data class SeasonViewState(
    val seasonNo: Int,
    val seasonName: String
)

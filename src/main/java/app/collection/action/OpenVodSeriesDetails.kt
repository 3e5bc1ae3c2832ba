/*
 * Action that opens VOD series details; vodSeasonId may be null.
 */
package app.collection.action

import com.lanvonex.core.model.VodSeries

data class OpenVodSeriesDetails(val vodSeries: VodSeries,
                                val vodSeasonId: String?) : CollectionAction()

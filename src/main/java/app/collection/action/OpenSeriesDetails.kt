/*
 * Action that opens series details for seriesId, with a recordingsOnly flag.
 */
package app.collection.action

data class OpenSeriesDetails(val seriesId: Int,
                             val cid: String,
                             val recordingsOnly: Boolean) : CollectionAction()

/*
 * Wraps the getSeries call on ZapiApi and turns the Boolean filters into optional strings first;
 * the Single it returns is passed through unchanged.
 */
package app.di.provider

import com.lanvonex.core.service.response.SeriesResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single

class SeriesDataSource(
    private val zapiInterface: ZapiApi
) {
    fun fetchSeries(
        seriesId: Int,
        cid: String,
        myRecordings: Boolean,
        season: Int?,
        name: String?,
        onlyEnabledRecordings: Boolean?
    ): Single<SeriesResponse> {
        // A set flag becomes the string "True" and an unset flag becomes null, so "False" is never
        // sent; for onlyEnabledRecordings, null and false both give null.
        val myRecordingsString = if (myRecordings) "True" else null
        val onlyEnabledRecordingsString = if (onlyEnabledRecordings == true) "True" else null
        return zapiInterface.getSeries(
            seriesId,
            cid,
            myRecordingsString,
            season,
            name,
            onlyEnabledRecordingsString
        )
    }
}

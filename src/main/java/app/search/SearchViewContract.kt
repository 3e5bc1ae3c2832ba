/*
 * The callbacks that SearchPresenter uses to drive the search screen. They cover the loading
 * indicator, errors, display of grouped results and one navigation action per kind of result.
 * showMessage receives a result's title when that show or channel is unavailable.
 */
package app.search

import app.channel.data.ChannelData
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries

interface SearchViewContract {
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun showResults(results: SearchResults)
    fun showChannel(channelData: ChannelData)
    fun showRecording(recordingInfo: RecordingInfo)
    fun showProgram(programInfo: ProgramInfo)
    fun showTvodFilm(tvodFilm: TvodFilm)
    fun showVodSeries(vodSeries: VodSeries)
    fun showVodMovie(vodMovie: VodMovie)
    fun showAvodVideo(avodVideo: AvodVideo)
    fun showMessage(message: String)
}

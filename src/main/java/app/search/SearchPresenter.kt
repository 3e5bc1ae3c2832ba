/*
 * Drives the search screen. It starts searches through SearchUseCase and delivers their results or
 * errors to the attached view on the main thread. It also turns a click on a result into the
 * matching view action. Both search methods share searchJob, so a new search of either kind
 * disposes the previous subscription, and an earlier, slower response cannot replace newer
 * results. The view is nullable, so callbacks are skipped while no view is attached. attachView
 * has to come first for anything to be shown, and detachView cancels the pending search.
 */
package app.search

import app.schedulers.Schedulers
import app.search.result.AvodSearchResult
import app.search.result.ChannelSearchResult
import app.search.result.RecordingSearchResult
import app.search.result.SearchResult
import app.search.result.ShowSearchResult
import app.search.result.TvodSearchResult
import app.search.result.VodMovieSearchResult
import app.search.result.VodSeriesSearchResult
import io.reactivex.disposables.Disposable

class SearchPresenter(private val searchUseCase: SearchUseCase) : SearchPresenterContract {

    private var view: SearchViewContract? = null
    private var searchJob: Disposable? = null

    /**
     * The default filter includes every ContentType. The method always returns true.
     */
    fun searchByQuery(query: String, config: SearchTypeFilter = SearchTypeFilter.getAll()): Boolean {
        view?.showLoading()
        searchJob?.dispose()
        searchJob = searchUseCase.execute(SearchUseCase.SearchRequest.SearchByQuery(query, config))
            .observeOn(Schedulers.mainThread())
            .subscribe({
                view?.hideLoading()
                view?.showResults(it)
            }, {
                view?.hideLoading()
                view?.showError()
            })
        return true
    }

    /**
     * Follows the same flow as searchByQuery but searches by series id instead of by text.
     */
    fun searchTvSeries(tvSeriesId: String): Boolean {
        view?.showLoading()
        searchJob?.dispose()
        searchJob = searchUseCase.execute(SearchUseCase.SearchRequest.SearchBySeriesId(tvSeriesId))
                .observeOn(Schedulers.mainThread())
                .subscribe({
                    view?.hideLoading()
                    view?.showResults(it)
                }, {
                    view?.hideLoading()
                    view?.showError()
                })
        return true
    }

    fun attachView(view: SearchViewContract) {
        this.view = view
    }

    /**
     * Disposing before clearing the view stops the running search, so it cannot deliver results
     * later.
     */
    fun detachView() {
        searchJob?.dispose()
        view = null
    }

    /**
     * Dispatches on the runtime type of the result. A type that matches no branch does nothing,
     * because this when is a statement.
     */
    fun onResultClicked(searchResult: SearchResult) {
        when (searchResult) {
            is RecordingSearchResult -> view?.showRecording(searchResult.recordingInfo)
            is ShowSearchResult -> {
                // A show that is not available is not opened; its title is shown as a message
                // instead.
                when (searchResult.isAvailable) {
                    true -> view?.showProgram(searchResult.programInfo)
                    false -> view?.showMessage(searchResult.title)
                }
            }
            is AvodSearchResult -> view?.showAvodVideo(searchResult.avodVideo)
            is TvodSearchResult ->  view?.showTvodFilm(searchResult.tvodFilm)
            is VodMovieSearchResult ->  view?.showVodMovie(searchResult.vodMovie)
            is VodSeriesSearchResult ->  view?.showVodSeries(searchResult.vodSeries)
            is ChannelSearchResult -> {
                // Channels follow the same rule: an available channel opens, otherwise its title
                // is shown as a message.
                when (searchResult.isAvailable) {
                    true -> view?.showChannel(searchResult.channelData)
                    false -> view?.showMessage(searchResult.title)
                }
            }
        }
    }
}

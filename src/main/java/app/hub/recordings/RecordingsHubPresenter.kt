/*
 * Loads recordings hub pages through a Maybe use case, choosing the work by request type. An init
 * request loads the default page and, only once that succeeds, schedules a recording refresh and
 * starts a detached background load of VOD statuses, watched items and subscriptions. A page
 * request just loads the page with the given id.
 */
package app.hub.recordings

import app.adstate.HubPage
import app.adstate.HubPageLoader
import app.recording.series.SeriesRecordingRepository
import app.schedulers.Schedulers
import app.usecase.MaybeUseCase
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.factory.VodSubscriptionRepository
import com.lanvonex.core.component.hub.vod.presenter.WatchListRepository
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Maybe
import io.reactivex.rxkotlin.Observables

class RecordingsHubPresenter(
    private val hubRepository: HubPageLoader,
    private val recordingRepository: SeriesRecordingRepository,
    private val vodStatusRepository: VodStatusRepository,
    private val vodWatchListRepository: WatchListRepository,
    private val vodSubscriptionsRepository: VodSubscriptionRepository
) : MaybeUseCase<HubPage, RecordingsHubPresenter.PresenterRequest>() {

  override fun createMaybe(data: PresenterRequest): Maybe<HubPage> =
      when (data) {
        is PresenterRequest.InitRequest -> {
          // The side effects sit in doOnSuccess, so they run only after the default page has
          // loaded, and the page is emitted without waiting for them.
          hubRepository.loadPage().doOnSuccess {
            // The VOD loading below is subscribed on its own, apart from the returned Maybe, so
            // its errors cannot fail the page load.
            recordingRepository.scheduleRecordingRefresh()

            // load VOD statuses, watch list and subscriptions; the combined value is ignored
            Observables.combineLatest(
                vodStatusRepository.fetchVodStatuses(true),
                vodWatchListRepository.getWatchedItems(true),
                vodSubscriptionsRepository.getSubscriptions(true).toObservable()
            ) { _, _, _ -> true }
                .startWith(true)
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribeWithErrorLog()
          }
        }
        is PresenterRequest.PageRequest -> hubRepository.loadPage(data.pageId)
      }

  sealed class PresenterRequest {

    object InitRequest : PresenterRequest()

    class PageRequest(val pageId: String) : PresenterRequest()
  }
}

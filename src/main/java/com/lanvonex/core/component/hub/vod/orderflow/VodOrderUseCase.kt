/*
 * Places a VOD order for a movie, season or episode and, after the order call succeeds, starts a
 * separate refresh of VOD statuses. Each sealed request subclass fixes its own serialized content
 * type, so callers pass only an id and a token, and createSingle hands all three fields to
 * placeOrder unchanged.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import app.schedulers.Schedulers
import app.usecase.SingleUseCase
import com.lanvonex.core.component.hub.vod.api.VodApi
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodOrderResponse
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Single

class VodOrderUseCase(
  private val vodZapiInterface: VodApi,
  private val vodStatusRepository: VodStatusRepository
) : SingleUseCase<VodOrderResponse, VodOrderUseCase.VodOrderRequest>() {

  override fun createSingle(data: VodOrderRequest): Single<VodOrderResponse> {
    return when (data) {
      is VodOrderRequest.VodMovieOrderRequest -> {
        // doOnSuccess leaves the emitted order response as it is; the status refresh runs in its
        // own subscription on the io scheduler, is not disposed with the caller's subscription,
        // and its errors are only logged, so a failed refresh never fails the order.
        vodZapiInterface.placeOrder(data.type, data.id, data.token).doOnSuccess {
          vodStatusRepository.fetchVodStatuses(refresh = true)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.mainThread())
            .subscribeWithErrorLog { }
        }
      }
      is VodOrderRequest.VodSeasonOrderRequest -> {
        vodZapiInterface.placeOrder(data.type, data.id, data.token).doOnSuccess {
          vodStatusRepository.fetchVodStatuses(refresh = true)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.mainThread())
            .subscribeWithErrorLog { }
        }
      }
      is VodOrderRequest.VodEpisodeOrderRequest -> {
        vodZapiInterface.placeOrder(data.type, data.id, data.token).doOnSuccess {
          vodStatusRepository.fetchVodStatuses(refresh = true)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.mainThread())
            .subscribeWithErrorLog { }
        }
      }
    }
  }

  sealed class VodOrderRequest(
    val id: String,
    val token: String,
    val type: String
  ) {
    class VodMovieOrderRequest(id: String, token: String) :
      VodOrderRequest(id, token, TeasableType.VOD_MOVIE.serialized)

    class VodSeasonOrderRequest(id: String, token: String) :
      VodOrderRequest(id, token, TeasableType.VOD_SEASON.serialized)

    class VodEpisodeOrderRequest(id: String, token: String) :
      VodOrderRequest(id, token, TeasableType.VOD_EPISODE.serialized)
  }
}

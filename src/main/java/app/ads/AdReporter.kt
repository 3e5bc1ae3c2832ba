/*
 * Reports that an ad has completed. It drops the response value, keeping only success or error,
 * runs the request on the io scheduler and delivers the result on the main thread.
 */
package app.ads

import app.schedulers.Schedulers as RxSchedulers
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Completable

class AdReporter(private val zapiInterface: ZapiApi) {

    fun reportAdCompletion(): Completable = zapiInterface.getAdCompleted()
            .ignoreElement()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())

}

package app.ads

import app.schedulers.RxSchedulers
import com.lanvonex.core.service.retrofit.ZapiService2
import i.a.b

class AdReporter(private val zapiInterface: ZapiService2) {

    /**
     * Builds on the service's adCompleted value with the shared io and main-thread schedulers.
     */
    fun reportAdCompletion(): b = zapiInterface.adCompleted
            .d()
            .b(RxSchedulers.io())
            .a(RxSchedulers.mainThread())

}

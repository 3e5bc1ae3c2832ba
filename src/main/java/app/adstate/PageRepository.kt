package app.adstate

import app.prefs.SessionStore
import com.lanvonex.core.service.response.PageResponse
import com.lanvonex.core.service.retrofit.ZapiErrorHandler
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single

class PageRepository(private val zapiInterface: ZapiApi, private val zapiErrorHandler: ZapiErrorHandler,
                     private val sessionPrefs: SessionStore) {
    /**
     * Fetches the PageResponse for the given pageId.
     */
    fun fetchPage(pageId: String): Single<PageResponse> {
        // The session may be absent; the hash argument is then null and the request still goes
        // out.
        val info = sessionPrefs.getSession()
        return zapiInterface.getPageObservable(info?.powerGuideHash, pageId)
            // Codes 3 and 18 renew the session, so the loader's retries find a new one.
            .doOnError { zapiErrorHandler.handleZapiException(ZapiExceptionMapper().toZapiException(it)) }
    }
}

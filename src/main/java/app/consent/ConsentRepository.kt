/*
 * Fetches consent entries through ZapiApi and keeps the last non-null list in memory. Status
 * updates are reduced to the response's success flag, and clearCache makes the next fetch go to
 * the network.
 */
package app.consent

import com.lanvonex.core.model.ConsentInfo
import com.lanvonex.core.service.retrofit.ZapiApi
import app.prefs.SessionStore
import io.reactivex.Single

class ConsentRepository(
    private val zapiService: ZapiApi,
    private val sessionPrefs: SessionStore
) {
    private var cachedConsents: List<ConsentInfo>? = null

    fun fetchConsents(useCache: Boolean = true): Single<List<ConsentInfo>> {
        // With no session, or a session whose consentList is null, an empty list is returned
        // without touching the cache or the network.
        val session = sessionPrefs.getSession() ?: return Single.just(emptyList())
        if (session.consentList == null) {
            return Single.just(emptyList())
        }

        cachedConsents?.let {
            if (useCache) {
                return Single.just(it)
            }
        }

        // A null consentInfoList yields an empty list and leaves the earlier cache unchanged.
        return zapiService.getConsents()
            .map { consentInfos -> consentInfos.consentInfoList?.also { cachedConsents = it } ?: emptyList() }
    }

    fun updateConsent(consentId: String, consentStatus: String): Single<Boolean> {
        return zapiService.updateConsent(consentId, consentStatus).map {
            it.isSuccess
        }
    }

    fun clearCache() {
        cachedConsents = null
    }
}

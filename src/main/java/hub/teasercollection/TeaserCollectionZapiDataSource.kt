package hub.teasercollection

import app.prefs.SessionStore
import com.lanvonex.core.service.response.TeaserCollectionResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single

/**
 * ZAPI data source to get a teaser collection.
 */
class TeaserCollectionZapiDataSource(
    private val zapiInterface: ZapiApi,
    private val sessionPrefs: SessionStore
) {

    /**
     * Gets teaser collection from ZAPI.
     *
     * @param teaserCollectionPublicId
     * The teaser collection public ID.
     * @param page
     * The page.
     * @param pageSize
     * The page size.
     * @param sort
     * The sort order.
     * @param filters
     * The filters.
     */
    fun fetchTeaserCollection(teaserCollectionPublicId: String, page: Int, pageSize: Int, sort: String?, filters: Map<String, String>?): Single<TeaserCollectionResponse> {
        // Without a session, a null powerGuideHash is sent instead of failing. Null filters become
        // an empty map, so the service never receives null filters.
        return zapiInterface.getTeaserCollectionEncoded(
            sessionPrefs.session?.powerGuideHash,
            teaserCollectionPublicId,
            page,
            pageSize,
            sort,
            filters ?: emptyMap())
    }
}

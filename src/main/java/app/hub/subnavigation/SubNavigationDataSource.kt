/*
 * Fetches a sub-navigation response by public id from the API and keeps only its list of tabs.
 */
package app.hub.subnavigation

import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.model.SubNavigationResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single
import io.reactivex.functions.Function

public class SubNavigationDataSource(private val zapiInterface: ZapiApi) {

    public fun fetchSubNavigationTabs(publicId: String): Single<List<HubItemSubNavigationTab>> {
        return zapiInterface.getSubNavigation(publicId).map(TabsExtractor)
    }

    /**
     * A stateless singleton, so one mapper serves every call.
     */
    private object TabsExtractor : Function<SubNavigationResponse, List<HubItemSubNavigationTab>> {
        override fun apply(response: SubNavigationResponse): List<HubItemSubNavigationTab> {
            return response.subNavigationTabs
        }
    }
}

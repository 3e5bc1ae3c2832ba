/*
 * Turns the data source's Single into a Maybe. An empty id completes at once without calling the
 * data source. Otherwise the fetched list is emitted once, errors pass through, and the result is
 * delivered on the main thread.
 */
package app.hub.subnavigation

import app.schedulers.Schedulers
import com.lanvonex.core.model.HubItemSubNavigationTab
import io.reactivex.Maybe
import io.reactivex.functions.Function

public class SubNavigationRepository(private val subPageZapiDataSource: SubNavigationDataSource) {

    public fun getSubNavigationTabs(subNavigationPublicId: String): Maybe<List<HubItemSubNavigationTab>> {
        return if (subNavigationPublicId.isEmpty()) {
            Maybe.empty()
        } else subPageZapiDataSource.fetchSubNavigationTabs(subNavigationPublicId)
                .flatMapMaybe(TabsToMaybe)
                .observeOn(Schedulers.mainThread())
    }

    /**
     * Wraps each fetched list as a one-value Maybe.
     */
    private object TabsToMaybe : Function<List<HubItemSubNavigationTab>, Maybe<List<HubItemSubNavigationTab>>> {
        override fun apply(subNavigationTabs: List<HubItemSubNavigationTab>): Maybe<List<HubItemSubNavigationTab>> {
            return Maybe.just<List<HubItemSubNavigationTab>>(subNavigationTabs)
        }
    }
}

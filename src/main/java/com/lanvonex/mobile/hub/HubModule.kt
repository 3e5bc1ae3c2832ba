/*
 * Supplies hub objects for one HubPage. createPageLoader builds a HubPageLoader tied to that
 * page's pageId and the given repository, factory and exception mapper, and createDataSource
 * always returns a NullTabNavigationViewStateFactory.
 */
package com.lanvonex.mobile.hub

import com.lanvonex.core.service.retrofit.ZapiExceptionMapper
import app.adstate.HubPage
import app.adstate.HubPageFactory
import app.adstate.HubPageLoader
import app.adstate.NullTabNavigationViewStateFactory
import app.adstate.PageRepository
import app.adstate.TabNavigationMapper

class HubModule(private val hub: HubPage) {

    fun createPageLoader(
            pageZapiDataSource: PageRepository,
            hubPageFactory: HubPageFactory,
            zapiExceptionFactory: ZapiExceptionMapper
    ): HubPageLoader {
        return HubPageLoader(hub.pageId, pageZapiDataSource, hubPageFactory, zapiExceptionFactory)
    }

    fun createDataSource(): TabNavigationMapper {
        return NullTabNavigationViewStateFactory()
    }
}

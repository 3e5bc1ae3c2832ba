/*
 * Builds a HubPage from a PageResponse, copying its page fields and turning its elements into hub
 * item view states through HubViewStateFactory.
 */
package app.adstate

import com.lanvonex.core.service.response.PageResponse

class HubPageFactory(private val hubViewStateFactory: HubViewStateFactory) {
    fun createHubPage(pageResponse: PageResponse) = HubPage(pageResponse.publicId,
            pageResponse.title,
            hubViewStateFactory.createHubViewStates(pageResponse),
            pageResponse.subNavigationPublicId,
            pageResponse.displayEmptyRecordings,
            pageResponse.isNumberOfRecordingsEnabled)
}

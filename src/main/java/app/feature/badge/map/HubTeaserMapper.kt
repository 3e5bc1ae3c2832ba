/*
 * Turns a hub entry's logo token, title, subtitle and ids into a ProviderTeaser. The logo URL
 * comes from the injected ThumbnailUrlBuilder, and the teaser's single action opens either a hub
 * page or hub content.
 */
package app.feature.badge.map

import app.adstate.HubPage
import app.collection.action.CollectionAction
import app.collection.action.OpenHubContent
import app.collection.action.OpenHubPage
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.ProviderTeaser
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ThumbnailUrlBuilder

class HubTeaserMapper(
    private val zapiImageUrlFactory: ThumbnailUrlBuilder
) {

    fun createHubTeaser(
        logoToken: String?,
        title: String,
        subtitle: String,
        subNavigationId: String?,
        teaserCollectionId: String
    ): ProviderTeaser {

        // The logo token may be null and is passed on as it is. The URL built from it becomes the
        // teaser's caption.
        val teaserLogoUrl = zapiImageUrlFactory.buildLogoUrl(logoToken, LogoResolution.ResolutionProviderLogo(true))

        return ProviderTeaser(
            title = title, subtitle = subtitle, caption = teaserLogoUrl,
            actionsViewState = createHubContentAction(title, subNavigationId, teaserCollectionId)
        )
    }

    private fun createHubContentAction(title: String, subNavigationId: String?, teaserCollectionId: String): ActionsViewState {

        // A non-null subNavigationId wins and opens that hub page. teaserCollectionId is used only
        // when subNavigationId is null.
        val action: CollectionAction = if (subNavigationId != null) {
            OpenHubPage(HubPage(subNavigationId, title))
        } else {
            OpenHubContent(HubContent(contentId = teaserCollectionId, title = title))
        }

        return ActionsViewState(primaryAction = action)
    }
}

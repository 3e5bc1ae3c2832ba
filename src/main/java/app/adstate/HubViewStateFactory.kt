/*
 * Turns a page response's elements into hub item view states, choosing a marquee, carousel or tab
 * navigation state from each element's page style. Elements that produce no state are left out of
 * the result, so the list can be shorter than the element list. Tab navigation is delegated to the
 * injected TabNavigationMapper.
 */
package app.adstate

import com.lanvonex.core.component.hub.item.CarouselViewState
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.component.hub.item.MarqueeViewState
import com.lanvonex.core.component.hub.item.TabNavigationViewState
import com.lanvonex.core.model.PageElement
import com.lanvonex.core.model.PageStyle
import com.lanvonex.core.service.response.PageResponse
import com.lanvonex.core.util.Logger

class HubViewStateFactory(private val tabNavigationViewStateFactory: TabNavigationMapper) {

    /**
     * mapNotNull drops the nulls. For example, a marquee with a content id, a carousel without one
     * and an element with an unlisted style give a one item list with just the marquee.
     */
    private fun createViewStates(response: PageResponse) = response.elements.mapNotNull { element -> createViewState(element) }

    fun createHubViewStates(pageResponse: PageResponse) = createViewStates(pageResponse)

    private fun createViewState(element: PageElement): HubItemViewState? {
        return when (element.pageContent.pageStyle) {
            PageStyle.MARQUEE -> createMarqueeViewState(element)
            PageStyle.CAROUSEL -> createCarouselViewState(element)
            // Channel carousels get the same CarouselViewState as plain carousels.
            PageStyle.CHANNEL_CAROUSEL -> createCarouselViewState(element)
            PageStyle.TAB_NAVIGATION -> createTabNavigationState(element)
            else -> {
                // Only an unlisted style is logged; an element dropped for a missing content id
                // leaves no log.
                Logger.error(tag, "PageStyle not set from ZAPI")
                return null
            }
        }
    }

    private fun createCarouselViewState(element: PageElement): CarouselViewState? {
        // With no elementContentId no carousel is built, and the element is dropped.
        return element.elementContentId?.let {
            CarouselViewState(
                it,
                element.teasableType,
                element.pageContent.perPage,
                element.pageContent.hideDescriptionFlag
            )
        }
    }

    private fun createMarqueeViewState(element: PageElement): MarqueeViewState? {
        return element.elementContentId?.let {
            MarqueeViewState(
                it,
                element.pageContent.perPage
            )
        }
    }

    private fun createTabNavigationState(element: PageElement): TabNavigationViewState? {
        // May return null, in which case the element is dropped like any other.
        return tabNavigationViewStateFactory.mapTabNavigation(element)
    }
}

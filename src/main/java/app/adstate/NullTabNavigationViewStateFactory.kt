/*
 * Tab navigation mapper that returns null for every element, so HubViewStateFactory drops all tab
 * navigation elements.
 */
package app.adstate

import com.lanvonex.core.component.hub.item.TabNavigationViewState
import com.lanvonex.core.model.PageElement

class NullTabNavigationViewStateFactory : TabNavigationMapper {
    override fun mapTabNavigation(pageElement: PageElement): TabNavigationViewState? = null
}

package app.adstate

import com.lanvonex.core.component.hub.item.TabNavigationViewState
import com.lanvonex.core.model.PageElement

/**
 * Maps one PageElement to a tab navigation view state; null drops the element.
 */
interface TabNavigationMapper {

    fun mapTabNavigation(page: PageElement): TabNavigationViewState?
}

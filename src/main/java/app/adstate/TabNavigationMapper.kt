package app.adstate

import com.lanvonex.core.component.hub.item.TabNavigationViewState
import com.lanvonex.core.model.PageElement

/**
 * Maps one PageElement to exactly one tab navigation view state.
 */
interface TabNavigationMapper {

    fun mapTabNavigation(page: PageElement): TabNavigationViewState
}

/*
 * Holds nothing: a final class with no members, whose private constructor blocks outside
 * instantiation.
 */
package com.lanvonex.mobile.components.hub.toggle;

final class HubContentSwitchMap {

    private HubContentSwitchMap() {
    }

}

/*
 * Declares a package-private final class with no members.
 */
package com.lanvonex.mobile.components.hub.options;

final class HubOptionsSwitchMap {
}

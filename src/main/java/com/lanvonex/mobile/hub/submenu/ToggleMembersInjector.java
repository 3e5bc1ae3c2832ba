/*
 * Assigns the three presenters of a HubSubMenuFragment, one field per static method, with no
 * checks and no ordering between calls.
 */
package com.lanvonex.mobile.hub.submenu;

import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchPresenter;

import app.feature.teasable.map.HubPagePresenter;
import app.hub.subnavigation.SubNavigationPresenter;

public final class ToggleMembersInjector {
    public static void injectSubNavigationPresenter(HubSubMenuFragment hubSubMenuFragment, SubNavigationPresenter subNavigationPresenter) {
        hubSubMenuFragment.hubItemSubNavigationViewPresenter = subNavigationPresenter;
    }

    public static void injectHubToggleSwitchPresenter(HubSubMenuFragment hubSubMenuFragment, HubToggleSwitchPresenter hubToggleSwitchPresenter) {
        hubSubMenuFragment.hubToggleSwitchPresenter = hubToggleSwitchPresenter;
    }

    /**
     * This HubPagePresenter is the app.feature.teasable.map type, stored in hubSubMenuPresenter;
     * it is not the app.adstate type that HubFragment2 takes.
     */
    public static void injectHubSubMenuPresenter(HubSubMenuFragment hubSubMenuFragment, HubPagePresenter hubSubMenuPresenter) {
        hubSubMenuFragment.hubSubMenuPresenter = hubSubMenuPresenter;
    }
}

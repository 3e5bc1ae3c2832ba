package com.lanvonex.mobile.hub

import com.lanvonex.mobile.features.hub.HubFragment2
import com.lanvonex.mobile.hub.submenu.HubSubMenuFragment

/**
 * Hub injector: fills a hub fragment or its sub menu when it attaches.
 */
interface HubComponent {

    fun inject(hubFragment: HubFragment2)

    fun inject(subMenuFragment: HubSubMenuFragment)

}

package com.lanvonex.mobile.hub

import com.lanvonex.mobile.hub.submenu.HubSubMenuFragment

/**
 * Callbacks for when a hub fragment or sub menu attaches.
 */
interface HubListener {

    fun onFragmentAttached(hubFragment: HubFragment2)

    fun onSubMenuAttached(subMenuFragment: HubSubMenuFragment)

}

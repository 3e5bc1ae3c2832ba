/*
 * Maps each drawer menu entry to a newly created screen fragment, or to null for NONE. Four
 * entries (HIGHLIGHTS, HUBTYPE_RECORDINGS, ON_DEMAND, VOD) share HubFragment2 and differ only in
 * the hub description that HubTypeProvider builds for them. Every other entry gets its own
 * fragment class.
 */
package com.lanvonex.mobile.drawer

import app.fragment.BaseFragment
import app.adstate.HubTypeProvider
import com.lanvonex.mobile.components.channel.ChannelsFragment
import com.lanvonex.mobile.components.guide.GuideTabFragment
import com.lanvonex.mobile.components.help.HelpFragment
import com.lanvonex.mobile.components.livepreview.LivePreviewScreen
import com.lanvonex.mobile.components.recording.RecordingsFragment
import com.lanvonex.mobile.components.settings.SettingsFragment
import com.lanvonex.mobile.features.hub.HubFragment2
import com.lanvonex.mobile.hub.RecordingsUpsellFragment
import com.lanvonex.mobile.injection.ShopFragment
import com.lanvonex.mobile.fragments.AccountFragment
import com.lanvonex.mobile.fragments.TvodFragment
import com.lanvonex.mobile.models.DrawerItem

class DrawerFragmentFactory(
    private val hubFactory: HubTypeProvider
) {

    fun createFragment(drawerItem: DrawerItem): BaseFragment? {
        // This when is used as an expression and has no else branch, so it must cover every
        // DrawerItem value. A new entry will not compile until it is mapped here.
        return when (drawerItem) {
            DrawerItem.HIGHLIGHTS -> HubFragment2.newInstance(hubFactory.createHighlightsHub())
            DrawerItem.CHANNELS -> ChannelsFragment.newInstance()
            DrawerItem.LIVE_PREVIEW -> LivePreviewScreen.newInstance()
            DrawerItem.GUIDE -> GuideTabFragment.newInstance()
            DrawerItem.RECORDINGS -> RecordingsFragment.newInstance()
            DrawerItem.HUBTYPE_RECORDINGS -> HubFragment2.newInstance(hubFactory.createRecordingsHub())
            DrawerItem.UPSELL_RECORDINGS -> RecordingsUpsellFragment.newInstance()
            DrawerItem.ON_DEMAND -> HubFragment2.newInstance(hubFactory.createOnDemandHub())
            DrawerItem.VOD -> HubFragment2.newInstance(hubFactory.createVodHub())
            DrawerItem.TVOD -> TvodFragment.newInstance()
            // Shop and Help are built through their constructors, while the other screens use
            // newInstance.
            DrawerItem.SHOP -> ShopFragment()

            DrawerItem.HELP -> HelpFragment()

            DrawerItem.SETTINGS -> SettingsFragment.newInstance()
            DrawerItem.ACCOUNT -> AccountFragment.newInstance()

            // NONE yields null, so callers have to cope with having no fragment to show.
            DrawerItem.NONE -> null
        }
    }
}

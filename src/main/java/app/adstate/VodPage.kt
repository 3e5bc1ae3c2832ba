/*
 * A HubPage tracked as Screen.vod, with a null third argument and 4 as its fourth.
 */
package app.adstate

import com.lanvonex.core.util.Tracking.Screen

class VodPage(pageId: String, title: String) : HubPage(pageId, Screen.vod, null, 4, title)

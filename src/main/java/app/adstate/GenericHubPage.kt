/*
 * A HubPage tracked as Screen.hub, with a null third argument and 3 as its fourth.
 */
package app.adstate

import com.lanvonex.core.util.Tracking.Screen

class GenericHubPage(pageId: String, title: String) : HubPage(pageId, Screen.hub, null, 3, title)

/*
 * A HubPage tracked as Screen.avod, with a null third argument and 2 as its fourth.
 */
package app.adstate

import com.lanvonex.core.util.Tracking.Screen

class AvodPage(pageId: String, title: String) : HubPage(pageId, Screen.avod, null, 2, title)

/*
 * Declares the highlights hub as a HubPage at index 0.
 */
package app.adstate

import com.lanvonex.core.util.Tracking

class HighlightsHub(pageId: String, title: String) :
        HubPage(pageId, Tracking.Screen.highlights, null, 0, title)

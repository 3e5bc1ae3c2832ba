/*
 * A HubPage tracked as Screen.hubTypeRecordings; it is the only page type shown here that passes
 * an empty state (RECORDINGS), and it passes 1 as its fourth argument.
 */
package app.adstate

import app.hub.emptystate.RecordingsEmptyState
import com.lanvonex.core.util.Tracking.Screen

class RecordingsPage(pageId: String, title: String) :
    HubPage(pageId, Screen.hubTypeRecordings, RecordingsEmptyState.RECORDINGS, 1, title)

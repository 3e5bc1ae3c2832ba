package app.collection.action

import app.adstate.HubPage2

/**
 * Navigates to the given hub page.
 */
data class OpenHubPage(val hubPage: HubPage2) : CollectionAction()

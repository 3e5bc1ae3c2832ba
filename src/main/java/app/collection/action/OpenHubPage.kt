/*
 * Action that asks for navigation to the given hub page.
 */
package app.collection.action

import app.adstate.HubPage

data class OpenHubPage(val hubPage: HubPage) : CollectionAction()

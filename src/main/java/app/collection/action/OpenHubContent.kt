/*
 * Action that asks for the given hub content to be opened.
 */
package app.collection.action

import com.lanvonex.core.component.hub.hubcontent.HubContent

data class OpenHubContent(val hubContent: HubContent) : CollectionAction()

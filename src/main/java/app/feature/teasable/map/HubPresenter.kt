/*
 * Marker interface with no members, implemented by HubPagePresenter.
 */
package app.feature.teasable.map

public interface HubPresenter

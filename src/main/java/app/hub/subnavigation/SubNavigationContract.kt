/*
 * Marker interface with no members, implemented by SubNavigationPresenter.
 */
package app.hub.subnavigation

public interface SubNavigationContract

/*
 * Log tag taken from the presenter's simple class name.
 */
package app.feature.teasable.map

public object HubPageTags {
    public val tag: String = HubPagePresenter::class.java.simpleName
}

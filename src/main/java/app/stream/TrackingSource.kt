/*
 * Base type whose subclasses must each supply a trackingName string.
 */
package app.stream

abstract class TrackingSource {
    abstract val trackingName: String
}

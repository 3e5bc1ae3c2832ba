/*
 * Marker interface with no members, generic over a view type.
 */
package app.base

interface ViewHost<View>

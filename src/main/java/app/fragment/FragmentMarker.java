/*
 * Declares an empty interface with no methods or constants.
 */
package app.fragment;

public interface FragmentMarker {
}

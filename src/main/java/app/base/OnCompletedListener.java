/*
 * Callback with a single no-argument method, called when an operation completes.
 */
package app.base;

public interface OnCompletedListener {
  void onCompleted();
}

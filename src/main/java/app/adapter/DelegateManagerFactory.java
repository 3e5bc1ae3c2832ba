/*
 * Dagger-style factory that returns a new DelegateManager on every get or create call, with no
 * caching.
 */
package app.adapter;

import dagger.internal.Factory;

public final class DelegateManagerFactory implements Factory<DelegateManager> {

  static {
    new DelegateManagerFactory();
  }

  @Override
  public DelegateManager get() {
    return create();
  }

  public static DelegateManager create() {
    return new DelegateManager();
  }
}

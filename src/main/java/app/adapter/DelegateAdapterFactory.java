/*
 * Dagger-style factory whose static create builds a DelegateAdapter around a given
 * DelegateManager; get is unsupported and throws.
 */
package app.adapter;

import dagger.internal.Factory;

public final class DelegateAdapterFactory implements Factory<DelegateAdapter> {

  public static DelegateAdapter create(DelegateManager registry) {
    return new DelegateAdapter(registry);
  }

  @Override
  public DelegateAdapter get() {
    // instances are only built through create(DelegateManager)
    throw new UnsupportedOperationException();
  }
}

/*
 * Hands out the module's fragment as a BaseFragment on each get(). The cast in
 * FragmentModule.getHost throws ClassCastException for any other fragment type, and a null
 * fragment fails the null check below.
 */
package app.di.component;

import app.fragment.BaseFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostFactory implements Factory<BaseFragment> {
  private final FragmentModule module;

  public HostFactory(FragmentModule module) {
    this.module = module;
  }

  public static Factory<BaseFragment> create(FragmentModule module) {
    return new HostFactory(module);
  }

  @Override
  public BaseFragment get() {
    BaseFragment result = module.getHost();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}

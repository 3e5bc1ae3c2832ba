/*
 * Supplies the support FragmentManager of the activity held by SocialLoginModule, rejecting null
 * with a NullPointerException. Each get() asks the activity again rather than caching the manager.
 */
package app.di.main;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerFactory implements dagger.internal.Factory<FragmentManager> {
  private final SocialLoginModule module;

  public FragmentManagerFactory(SocialLoginModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    FragmentManager provideFragmentManager = module.provideFragmentManager();
    dagger.internal.Preconditions.checkNotNull(provideFragmentManager, "Cannot return null from a non-@Nullable @Provides method");
    return provideFragmentManager;
  }

  public static dagger.internal.Factory<FragmentManager> create(SocialLoginModule module) {
    return new FragmentManagerFactory(module);
  }
}

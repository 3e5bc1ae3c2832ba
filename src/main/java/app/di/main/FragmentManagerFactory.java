package app.di.main;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerFactory implements h.c.b<FragmentManager> {
  private final SocialLoginModule module;

  public FragmentManagerFactory(SocialLoginModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // Reads the support manager from the activity on every get() rather than caching it.
    FragmentManager provideFragmentManager = module.provideFragmentManager();
    h.c.d.a(provideFragmentManager, "Cannot return null from a non-@Nullable @Provides method");
    return provideFragmentManager;
  }

  public static h.c.b<FragmentManager> create(SocialLoginModule module) {
    return new FragmentManagerFactory(module);
  }
}

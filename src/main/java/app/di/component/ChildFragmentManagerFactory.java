/*
 * Supplies the child FragmentManager of the fragment held by a FragmentModule. Each get() asks the
 * module again and caches nothing, and a null result throws with the message below instead of
 * being returned.
 */
package app.di.component;

import androidx.fragment.app.FragmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChildFragmentManagerFactory implements Factory<FragmentManager> {
  private final FragmentModule module;

  public ChildFragmentManagerFactory(FragmentModule module) {
    this.module = module;
  }

  public static Factory<FragmentManager> create(FragmentModule module) {
    return new ChildFragmentManagerFactory(module);
  }

  @Override
  public FragmentManager get() {
    FragmentManager result = module.provideChildFragmentManager();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}

/*
 * Supplies the FragmentManager of the fragment held by a FragmentModule. Each get() calls the
 * module again and keeps nothing, and throws with the message below when the fragment hands back a
 * null manager.
 */
package app.di.component;

import androidx.fragment.app.FragmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentManagerFactory implements Factory<FragmentManager> {
  private final FragmentModule module;

  public FragmentManagerFactory(FragmentModule module) {
    this.module = module;
  }

  public static Factory<FragmentManager> create(FragmentModule module) {
    return new FragmentManagerFactory(module);
  }

  @Override
  public FragmentManager get() {
    FragmentManager result = module.provideFragmentManager();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}

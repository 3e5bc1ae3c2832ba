/*
 * Supplies the Activity held by a SocialLoginModule through a Dagger Factory, and fails with a
 * NullPointerException if the module hands back null.
 */
package app.di.main;

import android.app.Activity;

public final class ActivityFactory implements dagger.internal.Factory<Activity> {
  private final SocialLoginModule module;

  public ActivityFactory(SocialLoginModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    Activity provideActivity = module.provideActivity();
    // Null here can only mean the module was constructed with a null activity, because
    // provideActivity returns that field unchanged.
    dagger.internal.Preconditions.checkNotNull(provideActivity, "Cannot return null from a non-@Nullable @Provides method");
    return provideActivity;
  }

  public static dagger.internal.Factory<Activity> create(SocialLoginModule module) {
    return new ActivityFactory(module);
  }
}

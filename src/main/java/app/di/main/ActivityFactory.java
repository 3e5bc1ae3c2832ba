package app.di.main;

import android.app.Activity;

/**
 * Returns the activity held by SocialLoginModule. ContextFactory returns this same object.
 */
public final class ActivityFactory implements h.c.b<Activity> {
  private final SocialLoginModule module;

  public ActivityFactory(SocialLoginModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    Activity provideActivity = module.provideActivity();
    h.c.d.a(provideActivity, "Cannot return null from a non-@Nullable @Provides method");
    return provideActivity;
  }

  public static h.c.b<Activity> create(SocialLoginModule module) {
    return new ActivityFactory(module);
  }
}

package app.di.main;

/**
 * Returns the same static instance on every get(). Unlike the Google API client, this result goes
 * through the non-null check.
 */
public final class GoogleSignInClientFactory implements h.c.b<com.google.android.gms.auth.api.signin.a> {
  private final SocialLoginModule module;

  public GoogleSignInClientFactory(SocialLoginModule module) {
    this.module = module;
  }

  @Override
  public com.google.android.gms.auth.api.signin.a get() {
    com.google.android.gms.auth.api.signin.a provideGoogleSignInClient = module.provideGoogleSignInClient();
    h.c.d.a(provideGoogleSignInClient, "Cannot return null from a non-@Nullable @Provides method");
    return provideGoogleSignInClient;
  }

  public static h.c.b<com.google.android.gms.auth.api.signin.a> create(SocialLoginModule module) {
    return new GoogleSignInClientFactory(module);
  }
}

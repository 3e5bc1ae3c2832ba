/*
 * Supplies the GoogleSignInApi entry point, which SocialLoginModule reads from the static
 * Auth.GoogleSignInApi field. Every get() returns that same static value after checking it for
 * null.
 */
package app.di.main;

public final class GoogleSignInClientFactory implements dagger.internal.Factory<com.google.android.gms.auth.api.signin.GoogleSignInApi> {
  private final SocialLoginModule module;

  public GoogleSignInClientFactory(SocialLoginModule module) {
    this.module = module;
  }

  @Override
  public com.google.android.gms.auth.api.signin.GoogleSignInApi get() {
    com.google.android.gms.auth.api.signin.GoogleSignInApi provideGoogleSignInClient = module.provideGoogleSignInClient();
    dagger.internal.Preconditions.checkNotNull(provideGoogleSignInClient, "Cannot return null from a non-@Nullable @Provides method");
    return provideGoogleSignInClient;
  }

  public static dagger.internal.Factory<com.google.android.gms.auth.api.signin.GoogleSignInApi> create(SocialLoginModule module) {
    return new GoogleSignInClientFactory(module);
  }
}

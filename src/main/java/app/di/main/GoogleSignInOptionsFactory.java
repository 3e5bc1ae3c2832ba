/*
 * Supplies GoogleSignInOptions from SocialLoginModule: default sign-in plus an email request,
 * built anew on every call. GoogleApiClientFactory takes these options through a provider when it
 * builds the sign-in client.
 */
package app.di.main;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInOptionsFactory implements dagger.internal.Factory<GoogleSignInOptions> {
  private final SocialLoginModule module;

  public GoogleSignInOptionsFactory(SocialLoginModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignInOptions get() {
    GoogleSignInOptions provideGoogleSignInOptions = module.provideGoogleSignInOptions();
    dagger.internal.Preconditions.checkNotNull(provideGoogleSignInOptions, "Cannot return null from a non-@Nullable @Provides method");
    return provideGoogleSignInOptions;
  }

  public static dagger.internal.Factory<GoogleSignInOptions> create(SocialLoginModule module) {
    return new GoogleSignInOptionsFactory(module);
  }
}

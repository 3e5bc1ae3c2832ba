/*
 * Supplies LoginCallback through AppModule2.provideLoginListener, which returns a new callback
 * whose success and failure handlers do nothing. get() takes no dependencies and only checks the
 * module's result for null before returning it.
 */
package app.di.providers;

import com.lanvonex.core.component.login.LoginCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginListenerFactory implements Factory<LoginCallback> {
  private final AppModule2 module;

  public LoginListenerFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public LoginCallback get() {
    LoginCallback provided = module.provideLoginListener();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LoginCallback> create(AppModule2 module) {
    return new LoginListenerFactory(module);
  }
}

/*
 * Chooses the OrientationController through PlayerModule for the Context from the provider. A true
 * tablet_ui resource flag yields a NoOpOrientationController; otherwise the result is an
 * OrientationManager built on that context. The choice is made again on every get().
 */
package app.di.main;

import android.content.Context;

import com.lanvonex.mobile.orientation.OrientationController;

public final class DeviceLayoutFactory implements dagger.internal.Factory<OrientationController> {
  private final PlayerModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public DeviceLayoutFactory(PlayerModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OrientationController get() {
    // The flag is read from this context's resources, so the result follows that context's
    // configuration.
    OrientationController provideDeviceLayout = module.provideDeviceLayout(contextProvider.get());
    dagger.internal.Preconditions.checkNotNull(provideDeviceLayout, "Cannot return null from a non-@Nullable @Provides method");
    return provideDeviceLayout;
  }

  public static dagger.internal.Factory<OrientationController> create(PlayerModule module, javax.inject.Provider<Context> contextProvider) {
    return new DeviceLayoutFactory(module, contextProvider);
  }
}

package app.di.main;

import android.content.Context;

import com.lanvonex.mobile.orientation.OrientationController;

public final class DeviceLayoutFactory implements h.c.b<OrientationController> {
  private final PlayerModule module;

  private final j.a.a<Context> contextProvider;

  public DeviceLayoutFactory(PlayerModule module, j.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OrientationController get() {
    // The tablet or phone choice is made on every get() from the resources of the current Context,
    // so it follows the configuration at call time.
    OrientationController provideDeviceLayout = module.provideDeviceLayout(contextProvider.get());
    h.c.d.a(provideDeviceLayout, "Cannot return null from a non-@Nullable @Provides method");
    return provideDeviceLayout;
  }

  public static h.c.b<OrientationController> create(PlayerModule module, j.a.a<Context> contextProvider) {
    return new DeviceLayoutFactory(module, contextProvider);
  }
}

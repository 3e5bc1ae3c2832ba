/*
 * Supplies a String binding holding Build.SERIAL through AppModule.provideDeviceSerial; if the
 * platform value were null, get() would throw NullPointerException instead of returning it.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceSerialFactory implements Factory<String> {
  private final AppModule module;

  public DeviceSerialFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideDeviceSerial(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new DeviceSerialFactory(module);
  }
}

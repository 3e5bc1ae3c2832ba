/*
 * Supplies a shared stateless Dagger factory whose get() builds a new DrmCapabilitiesProvider with
 * no dependencies on every call.
 */
package app.di.presenter;

public final class PresenterFactory implements dagger.internal.Factory<DrmCapabilitiesProvider> {

  private static final PresenterFactory INSTANCE = new PresenterFactory();

  public static dagger.internal.Factory<DrmCapabilitiesProvider> getProvider() {
    return INSTANCE;
  }

  @Override
  public DrmCapabilitiesProvider get() {
    return new DrmCapabilitiesProvider();
  }
}

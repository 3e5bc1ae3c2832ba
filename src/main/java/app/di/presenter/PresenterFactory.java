package app.di.presenter;

public final class PresenterFactory implements h.c.b<DrmCapabilitiesProvider> {

  /**
   * One shared factory instance is used, but every get() call still returns a new
   * DrmCapabilitiesProvider.
   */
  private static final PresenterFactory INSTANCE = new PresenterFactory();

  public static h.c.b<DrmCapabilitiesProvider> getProvider() {
    return INSTANCE;
  }

  @Override
  public DrmCapabilitiesProvider get() {
    return new DrmCapabilitiesProvider();
  }
}

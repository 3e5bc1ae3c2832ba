/*
 * Static helper that builds a CountryMapper from a given config and session store, with no
 * providers involved.
 */
package app.util2;

import app.base.DefaultAppConfig;
import app.prefs.SessionStore;

public final class CountryMapperFactory {
  public static CountryMapper create(
      final DefaultAppConfig appConfig,
      final SessionStore sessionStore) {
    return new CountryMapper(appConfig, sessionStore);
  }
}

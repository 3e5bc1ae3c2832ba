/*
 * Looks up a configured value for the current session's country code in the app config's country
 * mapping.
 */
package app.util2;

import app.base.DefaultAppConfig;
import app.prefs.SessionStore;

import java.util.Map;

/**
 * Maps countries to countries specific values by using the current session coutnry code.
 */
public class CountryMapper {
    private final DefaultAppConfig appConfig;
    private final SessionStore sessionStore;

    CountryMapper(final DefaultAppConfig appConfig,
                  final SessionStore sessionStore) {
        this.appConfig = appConfig;
        this.sessionStore = sessionStore;
    }

    public String getCountryValue() {
        final Map<String, String> config = appConfig.getCountryMapping();
        // Returns null when the mapping is absent or empty, or when it has no entry for the code;
        // with no session the store supplies an empty code.
        if (config != null && !config.isEmpty()) {
            final String countryCode = sessionStore.getCountryCode();
            return config.get(countryCode);
        }
        return null;
    }
}

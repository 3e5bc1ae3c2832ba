/*
 * Builds a new DefaultAppConfig from the given AppSettings on every call.
 */
package app.di.providers;

import app.base.AppSettings;
import app.base.DefaultAppConfig;

public class UserModule {
    public DefaultAppConfig provideUser(AppSettings settings) {
        return new DefaultAppConfig(settings);
    }
}

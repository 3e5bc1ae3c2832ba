// Stand-in for AppboyConfig (Braze SDK com.appboy.configuration), which is not served: holds the
// values set through its Builder, with only the members this app calls.
package com.appboy.configuration;

public class AppboyConfig {

    private final String defaultNotificationChannelName;

    private AppboyConfig(Builder builder) {
        this.defaultNotificationChannelName = builder.defaultNotificationChannelName;
    }

    public String getDefaultNotificationChannelName() {
        return defaultNotificationChannelName;
    }

    public static class Builder {
        private String defaultNotificationChannelName;

        public Builder() {
        }

        public Builder setDefaultNotificationChannelName(String name) {
            this.defaultNotificationChannelName = name;
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig(this);
        }
    }
}

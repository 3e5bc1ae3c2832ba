package com.lanvonex.core.model;

/**
 * Single sign-on providers. The id is the provider path segment of the SSO login call
 * (zapi/v2/account/login/{ssoProviderId}) and the value joined into the onboarding page's provider
 * list.
 */
public enum SsoProvider {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    AMAZON("amazon");

    public final String id;

    SsoProvider(String id) {
        this.id = id;
    }
}

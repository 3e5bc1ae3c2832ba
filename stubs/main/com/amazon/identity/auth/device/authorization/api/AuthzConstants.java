/*
 * Stand-in for the Login with Amazon SDK constants class AuthzConstants (the SDK is not served to
 * this build). Only the bundle key the app reads is declared.
 */
package com.amazon.identity.auth.device.authorization.api;

public final class AuthzConstants {
    private AuthzConstants() {
    }

    public enum BUNDLE_KEY {
        TOKEN("com.amazon.identity.auth.device.authorization.token");

        public final String val;

        BUNDLE_KEY(String val) {
            this.val = val;
        }
    }
}

/*
 * Stand-in for the Login with Amazon SDK class com.amazon.identity.auth.device.AuthError (the SDK
 * is not served to this build). Only what the app calls is declared.
 */
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }
}

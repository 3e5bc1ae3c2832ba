/*
 * Stand-in for the Login with Amazon SDK callback AuthorizationListener (the SDK is not served to
 * this build). Only what the app calls is declared.
 */
package com.amazon.identity.auth.device.authorization.api;

import android.os.Bundle;

import com.amazon.identity.auth.device.shared.APIListener;

public interface AuthorizationListener extends APIListener {
    void onCancel(Bundle cause);
}

/*
 * Stand-in for the Login with Amazon SDK callback com.amazon.identity.auth.device.shared.APIListener
 * (the SDK is not served to this build). Only what the app calls is declared.
 */
package com.amazon.identity.auth.device.shared;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

public interface APIListener {
    void onSuccess(Bundle response);

    void onError(AuthError authError);
}

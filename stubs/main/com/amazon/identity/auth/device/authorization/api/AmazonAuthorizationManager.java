/*
 * Stand-in for the Login with Amazon SDK class AmazonAuthorizationManager (the SDK is not served to
 * this build). It talks to no Amazon service and grants no token by itself: authorize and getToken
 * report an AuthError unless a test has granted a token with grantTokenForTest, in which case they
 * succeed with that token under AuthzConstants.BUNDLE_KEY.TOKEN. clearAuthorizationState drops the
 * granted token. Only the members the app calls (plus that one test hook) are declared.
 */
package com.amazon.identity.auth.device.authorization.api;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.shared.APIListener;

public class AmazonAuthorizationManager {
    private static String grantedToken;

    public AmazonAuthorizationManager(Context context, Bundle options) {
    }

    /**
     * Test hook: the token later calls hand out; null takes it back.
     */
    public static void grantTokenForTest(String token) {
        grantedToken = token;
    }

    public void authorize(String[] scopes, Bundle options, AuthorizationListener listener) {
        if (grantedToken == null) {
            listener.onError(new AuthError("Login with Amazon is not available"));
        } else {
            listener.onSuccess(new Bundle());
        }
    }

    public void getToken(String[] scopes, APIListener listener) {
        final String token = grantedToken;
        if (token == null) {
            listener.onError(new AuthError("No Login with Amazon token granted"));
        } else {
            Bundle response = new Bundle();
            response.putString(AuthzConstants.BUNDLE_KEY.TOKEN.val, token);
            listener.onSuccess(response);
        }
    }

    public void clearAuthorizationState(APIListener listener) {
        grantedToken = null;
        listener.onSuccess(new Bundle());
    }
}

/*
 * Callbacks a host implements to receive the onboarding web view's done and signup-URL events.
 */
package com.lanvonex.mobile.components.login;

public interface OnboardingWebviewListener {

    void onWebviewError(String url);

    void onDone();
}

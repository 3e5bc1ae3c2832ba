/*
 * Provides objects tied to the FragmentActivity given to the constructor: it returns that activity
 * as both Activity and Context, reads its FragmentManager, and binds the Google API client and
 * Amazon manager to it. Google, Facebook and Amazon sign-in objects are built only when the
 * matching SsoProvider is listed in the app config; otherwise they come back as null, which their
 * three factories pass on unchecked. provideFragmentManager and the Google and Amazon builders use
 * the activity directly, so it must not be null.
 */
package app.di.main;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.util.Logger;

import app.base.DefaultAppConfig;
import app.util2.PlayServicesChecker;

public class SocialLoginModule {
    /**
     * Log tag used by the Google connection-failure listener below.
     */
    public static final String TAG = "g";
    /**
     * Set only in the constructor and never reassigned here; every activity-bound object this
     * module makes refers to it.
     */
    private FragmentActivity activity;

    public SocialLoginModule(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The service lookup returns Object and is cast here; a null passes through the cast and is
     * then caught by LayoutInflaterFactory's null check.
     */
    LayoutInflater provideLayoutInflater(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    Activity provideActivity() {
        return activity;
    }

    /**
     * Returns the same activity as provideActivity, so Context-based providers fed from here work
     * with an activity context rather than the application context.
     */
    Context provideContext() {
        return activity;
    }

    FragmentManager provideFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    /**
     * Starts from DEFAULT_SIGN_IN and adds an email request; a new options object is built on
     * every call.
     */
    GoogleSignInOptions provideGoogleSignInOptions() {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        return builder.build();
    }

    // Null unless Google sign-in is enabled and Play Services are available
    GoogleApiClient provideGoogleApiClient(GoogleSignInOptions googleSignInOptions, DefaultAppConfig config, PlayServicesChecker playServicesChecker) {
        if (config.getSsoProviders().contains(SsoProvider.GOOGLE) && playServicesChecker.isPlayServicesAvailable()) {
            // Both the builder and enableAutoManage take the activity, so the client's connection
            // is managed along with that activity's lifecycle.
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
            builder.enableAutoManage(activity, new GoogleApiClient.OnConnectionFailedListener() {

                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {
                    // A failed connection is only logged here; this listener neither rethrows nor
                    // retries.
                    Logger.debug(TAG, "Google Login Connection Failed");
                }
            });
            builder.addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, googleSignInOptions);
            return builder.build();
        }
        return null;
    }

    // Null unless Facebook sign-in is enabled
    CallbackManager provideFacebookCallbackManager(DefaultAppConfig config) {
        // Example: with SSO providers GOOGLE and FACEBOOK, this builds a new CallbackManager while
        // provideAmazonAuthManager returns null.
        if (config.getSsoProviders().contains(SsoProvider.FACEBOOK)) {
            return CallbackManager.Factory.create();
        }
        return null;
    }

    com.google.android.gms.ads.doubleclick.PublisherAdView provideAdsClient(Context context) {
        return new com.google.android.gms.ads.doubleclick.PublisherAdView(context);
    }

    PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }

    // Null unless Amazon sign-in is enabled and the manager can be created
    AmazonAuthorizationManager provideAmazonAuthManager(DefaultAppConfig config) {
        if (config.getSsoProviders().contains(SsoProvider.AMAZON)) {
            try {
                // Bundle.EMPTY passes no options; an IllegalArgumentException from this
                // constructor becomes null, the same result as when Amazon is not configured.
                return new AmazonAuthorizationManager(activity, Bundle.EMPTY);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    com.google.android.gms.auth.api.signin.GoogleSignInApi provideGoogleSignInClient() {
        // Returns the static Auth.GoogleSignInApi field, so every call yields the same object.
        return com.google.android.gms.auth.api.Auth.GoogleSignInApi;
    }
}

/*
 * Drives the help screen. At creation it decides which rows appear: the social link, the rate link
 * with its store-specific label, and the feedback link. Click methods build an Intent through
 * IntentFactory, record a tracking event, and ask the view to start the activity. The feedback
 * email body is followed by a block of device, account and connectivity details. Every method
 * calls getView(), so a HelpView must already be set.
 */
package com.lanvonex.mobile.components.help;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mnet.player.R;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Tracking;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.mvp.BaseScreen;
import app.prefs.SessionStore;
import app.util2.CountryMapper;
import app.util2.IntentFactory;
import app.util2.NetworkMonitor;
import app.util2.PackageNameProvider;
import app.util2.StoreUrlChecker;
import app.util2.StringResolver;
import app.util2.UriBuilderFactory;

import java.util.Locale;

/**
 * This is the screen where the user can get help. It provides links to the help pages, let the
 * user like Facebook, provide feedback and rate the app
 */
public class HelpPresenter extends BaseScreen<HelpPresenter.HelpView> {

    private final DefaultAppConfig appConfig;
    private final StringResolver resources;
    private final AnalyticsTracker util;
    private final SessionStore sessionManager;
    /**
     * Supplies the UUID printed on the ZUID line of the debug info.
     */
    private final AppSettings zuidProvider;
    private final PackageNameProvider deviceInfo;
    private final NetworkMonitor networkInfo;
    private final IntentFactory intentFactory;
    /**
     * Its country value is both the social link target and the test for showing that link.
     */
    private final CountryMapper appLinks;
    private final UriBuilderFactory uriFactory;
    private final StoreUrlChecker storeInfo;

    /**
     * Package-private, and HelpPresenter_Factory calls it.
     */
    HelpPresenter(DefaultAppConfig appConfig,
                  StringResolver resources,
                  AnalyticsTracker util,
                  SessionStore sessionManager,
                  AppSettings zuidProvider,
                  PackageNameProvider deviceInfo,
                  NetworkMonitor networkInfo,
                  IntentFactory intentFactory,
                  CountryMapper appLinks,
                  UriBuilderFactory uriFactory,
                  StoreUrlChecker storeInfo) {
        this.appConfig = appConfig;
        this.resources = resources;
        this.util = util;
        this.sessionManager = sessionManager;
        this.zuidProvider = zuidProvider;
        this.deviceInfo = deviceInfo;
        this.networkInfo = networkInfo;
        this.intentFactory = intentFactory;
        this.appLinks = appLinks;
        this.uriFactory = uriFactory;
        this.storeInfo = storeInfo;
    }

    /**
     * The three visibility updates run once, after the base class's onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateFacebookLikeVisibility();
        updateRateVisibility();
        updateFeedbackVisibility();
    }

    private void updateFacebookLikeVisibility() {
        HelpView view = getView();
        // The link shows only when the country value is not blank, e.g. a blank value hides both
        // the link and its divider.
        boolean visible = !resources.isBlank(appLinks.getCountryValue());
        view.setFacebookLikeDividerVisibility(visible ? View.VISIBLE : View.GONE);
        view.setFacebookLikeVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateFeedbackVisibility() {
        HelpView view = getView();
        // The feedback row and its divider follow the update-check flag from the app config.
        boolean visible = appConfig.isUpdateCheckEnabled();
        view.setFeedbackLinkVisibility(visible ? View.VISIBLE : View.GONE);
        view.setFeedbackDividerVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateRateVisibility() {
        HelpView view = getView();
        // The market check runs first, so if both checks are true the market label is used.
        if (storeInfo.isMarketUrl()) {
            view.setRateText(resources.getString(R.string.rate_in_market));
        } else if (storeInfo.isAmazonStoreUrl()) {
            view.setRateText(resources.getString(R.string.rate_in_amazon_store));
        }
        // When neither store matches, no label is set and both the row and its divider are hidden.
        boolean visible = storeInfo.isMarketUrl() || storeInfo.isAmazonStoreUrl();
        view.setRateDividerVisibility(visible ? View.VISIBLE : View.GONE);
        view.setRateTextVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called when the feedback link is clicked. It opens the email client with a pre filled subject, body and receiver
     */
    void sendFeedbackEmail() {
        Intent i = intentFactory.createIntent(Intent.ACTION_SENDTO);
        i.setType("text/plain");
        // The address is "mailto:" followed by the configured support email.
        i.setData(uriFactory.newBuilderFor("mailto:" + appConfig.getSupportEmail()).build());
        i.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.feedback));

        StringBuilder builder = new StringBuilder();
        builder.append(resources.getString(R.string.feedback_body));
        // The device details are appended after the localized body text.
        builder.append(buildDebugInfo());
        i.putExtra(Intent.EXTRA_TEXT, builder.toString());

        // NEW_TASK is added before the tracking event is sent and the activity is started.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        util.trackEventWithObjects(Tracking.Screen.help.sendFeedback, null, null, null, null);
        getView().startActivity(i);
    }


    /**
     * Called when the help link is clicked. It opens the help page
     */
    void openHelpPage() {
        Intent i = intentFactory.createIntentWithData(Intent.ACTION_VIEW, appConfig.getHelpUrl());
        util.trackEventWithObjects(Tracking.Screen.help.help, null, null, null, null);
        getView().startActivity(i);
    }

    /**
     * Called when the Facebook link is clicked. It opens the Facebook page
     */
    void openFacebookPage() {
        // Uses the same country value whose non-blank state made this link visible.
        Intent i = intentFactory.createIntentWithData(Intent.ACTION_VIEW, appLinks.getCountryValue());
        util.trackEventWithObjects(Tracking.Screen.help.like, null, null, null, null);
        getView().startActivity(i);
    }

    /**
     * Called when the rate link is clicked. It opens the app page in the store
     */
    void openRatePage() {
        // The store URL is the configured prefix joined directly to the package name, with no
        // separator.
        Intent i = intentFactory.createIntentWithData(
                Intent.ACTION_VIEW,
                appConfig.getMarketUrlPrefix() + appConfig.getPackageName());
        util.trackEventWithObjects(Tracking.Screen.help.rate, null, null, null, null);
        getView().startActivity(i);
    }

    private String buildDebugInfo() {
        StringBuilder builder = new StringBuilder();
        // Four newlines and a dashed rule separate the debug block from the user's message.
        builder.append("\n\n\n\n")
                .append("-----------------------------\n")
                .append("ZUID: ").append(zuidProvider.getUuid()).append("\n");

        // The account line appears only when both the session and its account info are non-null.
        if (sessionManager.getSession() != null && sessionManager.getSession().getAccountInfo() != null) {
            builder.append("Account: ").append(sessionManager.getSession().getAccountInfo().getLogin()).append("\n");
        }
        // Model, package name, language and SDK level are read at call time, but the version line
        // is a fixed string.
        builder.append("Device: ").append(Build.MODEL).append("\n")
                .append("Identifier: ").append(deviceInfo.getPackageName()).append("\n")
                .append("Version: v2.2027.0 (11645)\n")
                .append("Language: ").append(Locale.getDefault().getLanguage()).append("\n")
                .append("Android: ").append(Build.VERSION.SDK_INT).append("\n");

        // Wi-Fi wins over ethernet, and ethernet wins over mobile. If none match, only the
        // trailing newline is written.
        if (networkInfo.isWifi()) {
            builder.append("Connectivity: wifi");
        } else if (networkInfo.isEthernet()) {
            builder.append("Connectivity: ethernet");
        } else if (networkInfo.isMobile()) {
            builder.append("Connectivity: mobile data");
        }
        builder.append("\n");

        return builder.toString();
    }

    /**
     * Implemented by HelpFragment, which maps each call onto its bound views.
     */
    interface HelpView {
        void setFeedbackLinkVisibility(int visibility);

        void setFacebookLikeDividerVisibility(int visibility);

        void setFeedbackDividerVisibility(int visibility);

        void setRateDividerVisibility(int visibility);

        void setFacebookLikeVisibility(int visibility);

        void setRateTextVisibility(int visibility);

        void setRateText(CharSequence text);

        void startActivity(Intent i);
    }

}

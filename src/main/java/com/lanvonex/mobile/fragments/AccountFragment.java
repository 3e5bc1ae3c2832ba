/*
 * Runs the account overlay: it shows the logged-in email and one row per subscription, built from
 * the current SessionStore session. onHubContentTypeSelected injects the dependencies and
 * AccountFragment_ViewBinding fills in the view fields. The fragment listens for session changes
 * only between onStart and onStop and redraws on each one. Logging out goes through a confirmation
 * dialog. A session request then starts, the overlay closes, and whatever the answer, the
 * onboarding screen opens.
 */
package com.lanvonex.mobile.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.base.DefaultAppConfig;
import app.di.component.MainComponent;
import app.prefs.SessionStore;
import app.schedulers.Schedulers;
import app.util2.DialogHelper;

import com.mnet.player.R;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.ProductInfo;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SubscriptionInfo;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.Tracking.Screen;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.mobile.components.login.OnboardingActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AccountFragment extends OverlayFragment implements SessionStore.Listener {

    /**
     * Serves as both the source of the session shown here and the registry for change listeners.
     */
    SessionStore accountPresenter;
    TextView mTextSubscriptionsHeader;
    DialogHelper dialogFactory;
    /**
     * Only isLoginFromBrowser is read, and it decides whether the subscription section is visible.
     */
    DefaultAppConfig featureToggles;
    ZapiClient zapiService;

    LinearLayout mLayoutAccountInfo;
    LinearLayout mLayoutSubscriptions;
    LinearLayout mLayoutProgressBar;
    TextView mAccountEmail;
    Toolbar mToolbar;

    /**
     * The Disposable returned by subscribe is not kept, and the annotation silences the lint check
     * about that.
     */
    @SuppressLint("CheckResult")
    private void logout() {
        // A progress bar replaces the account details while the request runs.
        mLayoutProgressBar.setVisibility(View.VISIBLE);
        mLayoutAccountInfo.setVisibility(View.GONE);

        // The overlay is closed right after the request starts; the answer (the logged-out session, or none after an
        // error) leads back to a login, the onboarding.
        Context host = getActivity();
        zapiService.renewSession()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe((Consumer<SessionResponse>) response -> {
                    OnboardingActivity.start(host);
                }, e -> {
                    OnboardingActivity.start(host);
                });
    }

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    private void showAccountInfo() {
        // Without a session or account info it returns early, leaving whatever the views already
        // show.
        if (accountPresenter == null || accountPresenter.getSession() == null) {
            return;
        }
        AccountInfo accountInfo = accountPresenter.getSession().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        mAccountEmail.setText(accountInfo.getLogin());

        List<SubscriptionInfo> subscriptions = accountPresenter.getSession().getAccountInfo().getSubscriptionList();
        // Returns before removeAllViews, so an empty or null list leaves any rows built earlier in
        // place.
        if (subscriptions == null || subscriptions.isEmpty()) {
            return;
        }
        // Rows are rebuilt from scratch on each call, so repeated session changes don't add
        // duplicates.
        mLayoutSubscriptions.removeAllViews();
        for (SubscriptionInfo subscription : subscriptions) {
            // Inflated without attaching, so it can be added below with explicit layout params.
            View listItem = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_account_subscription, mLayoutSubscriptions, false);
            Button actionButton = listItem.findViewById(R.id.account_subscription_button);

            String productName = getSubscriptionName(subscription, accountInfo);
            TextView productTextView = listItem.findViewById(R.id.account_subscription_text);
            productTextView.setText(productName);
            actionButton.setOnClickListener(new SubscriptionClickListener(subscription.getShopId()));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the bottom margin is set, which spaces the rows apart.
            lp.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.form_title_element_bottom_padding));
            mLayoutSubscriptions.addView(listItem, lp);
        }
        // The header text is set only once at least one row has been built.
        mTextSubscriptionsHeader.setText(R.string.login_activity_subscription_header);
    }

    @Override
    public TrackingObject getTrackingObject() {
        return Screen.myAccount;
    }

    @Override
    public int getTitleRes() {
        return R.string.nav_account;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_user_account;
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        // Must run before onViewCreated, which reads featureToggles, and before onStart, which
        // uses accountPresenter.
        component.inject(this);
    }

    @Override
    public void onSessionChanged() {
        showAccountInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removeListener in onStop, so session changes while stopped are missed, and
        // the view shows the session as it was when onViewCreated ran.
        accountPresenter.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        accountPresenter.removeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only hides the section; showAccountInfo still builds the rows even when they are hidden.
        if (!featureToggles.isLoginFromBrowser()) {
            mTextSubscriptionsHeader.setVisibility(View.GONE);
            mLayoutSubscriptions.setVisibility(View.GONE);
        }
        showAccountInfo();
    }

    /**
     * Called from the logout button that AccountFragment_ViewBinding wires up.
     */
    void openLogoutDialog() {
        AlertDialog.Builder builder = dialogFactory.createBuilder();
        builder.setTitle(R.string.logout_dialog_title);
        builder.setMessage(R.string.logout_dialog_message);
        // Confirming starts the logout request and then closes the overlay; cancelling closes the
        // overlay too.
        builder.setPositiveButton(R.string.logout, (dialog, which) -> {
                logout();
                closeOverlay();
            });
        builder.setNegativeButton(R.string.logout_dialog_negative_button, (dialog, which) -> {
            closeOverlay();
        });
        builder.show();
    }

    /**
     * Returns the name of the first product whose service id matches the subscription's (compared
     * with ==), or an empty string when an input is null, there are no products, or nothing
     * matches.
     */
    private String getSubscriptionName(SubscriptionInfo subscription, AccountInfo account) {
        if (subscription == null || account == null || account.getProductList() == null || account.getProductList().isEmpty()) {
            return "";
        }
        List<ProductInfo> products = account.getProductList();
        for (ProductInfo product : products) {
            if (product.getServiceId() == subscription.getServiceId()) {
                return product.getName();
            }
        }
        return "";
    }

    /**
     * Chooses a store page from the shop id and opens it; a shop that gets no page leaves the
     * intent without data, and nothing starts.
     */
    private class SubscriptionClickListener implements View.OnClickListener {

        String shopId;

        SubscriptionClickListener(String shopId) {
            this.shopId = shopId;
        }

        public void onClick(View v) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The constant is on the left, so a null shopId skips this branch instead of throwing.
            if (Shop.ANDROID.shopId.equals(shopId)) {
                if (!TextUtils.isEmpty("market://details?id=")) {
                    intent.setData(Uri.parse("market://details?id=com.example.app"));
                }
            } else if (Shop.AMAZON.shopId.equals(shopId)) {
                intent.setData(Uri.parse("https://www.amazon.de/appstoresubscriptions"));
            } else if (!TextUtils.isEmpty("")) {
                intent.setData(Uri.parse(""));
            }
            // Only an intent with data set is started, so unmatched shops do nothing.
            if (intent.getData() != null) {
                startActivity(intent);
            }
        }
    }
}

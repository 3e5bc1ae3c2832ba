/*
 * Hosts the program guide as page script in a web view and serves as the presenter's view. The
 * presenter is handed this fragment in onViewCreated and again on each onStart, and it pushes
 * dates, the selected index, progress state and URLs back. The page calls the JavascriptInterface
 * methods to report the displayed time block, request guide data and signal readiness. Power-guide
 * broadcasts go to the presenter while attached, and the host activity, held between onAttach and
 * onDetach, handles navigation, tracking and edge visibility.
 */
package com.lanvonex.mobile.components.guide;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.mnet.player.R;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.ContentClickListener;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.views.ListenerWebView;

import javax.inject.Inject;

import app.base.PlaybackLifecycle;
import app.di.component.MainComponent;
import app.fragment.BaseFragment;
import app.util2.VersionChecker;

public class GuideFragment extends BaseFragment implements ListenerWebView.WebViewListener,
        GuidePresenter.GuideView, GuideTabFragment.NowButtonListener {
    private static final String TAG = GuideFragment.class.getSimpleName();

    Spinner dateSpinner;
    ListenerWebView webView;
    View guideContainerView;
    LinearLayout progress;

    @Inject GuidePresenter presenter;
    VersionChecker versionChecker;

    private GuideHost host;

    public static TabItem createAllChannelsTab() {
        return new TabItem(R.string.all_channels) {
            @Override
            public Fragment createFragment() {
                return new GuideFragment();
            }
        };
    }

    /**
     * Bound to the date spinner's item selection; only the position reaches the presenter.
     */
    public void spinnerItemSelected(Spinner spinner, int position) {
        presenter.onItemSelected(position);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Returning true keeps the web view from navigating by itself, so every link the page
        // follows is handed to the presenter instead.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                presenter.handleUrl(url);
                return true;
            }
        });
        // Page script can call this fragment's @JavascriptInterface methods through the name
        // "lanvonexApp". Other methods are not exposed.
        webView.addJavascriptInterface(this, "lanvonexApp");
    }

    /**
     * The change is posted to the UI thread and skipped once detached; the inner null check covers
     * a view that unbind cleared before the post ran.
     */
    private void showProgress(final boolean visible) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progress != null) {
                    progress.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Only broadcasts with this action reach the receiver below.
        return new IntentFilter("com.lanvonex.player.service.event.POWER_GUIDE_JSON");
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive after the fragment is detached are dropped instead of
                // reaching the presenter.
                if (getActivity() == null) {
                    return;
                }
                presenter.onNewIntent(intent);
            }
        };
    }

    @Override
    public void setSelectedIndex(final int index) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dateSpinner != null) {
                    dateSpinner.setSelection(index, true);
                }
            }
        });
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.guide;
    }

    @Override
    protected PlaybackLifecycle getPresenter() {
        return presenter;
    }

    public void trackScreen(String screenName, Tracking.TrackingObject trackingObject) {
        if (host != null) {
            host.trackScreen(screenName, trackingObject);
        }
    }

    /**
     * Methods called from the guide's container html/js *
     */

    @android.webkit.JavascriptInterface
    public void blockDisplayed(long startTimestamp, long endTimestamp) {
        // Runs on the web view's script thread, like every JavascriptInterface method here, and
        // passes the timestamps through unchanged.
        presenter.updateSelectedTime(startTimestamp, endTimestamp);
    }

    @Override
    public void refreshPowerGuide() {
        // Guide data has arrived, so the loading indicator is hidden; clearPowerGuide below shows
        // it again.
        showProgress(false);
    }

    @Override
    public void clearPowerGuide() {
        showProgress(true);
    }

    @Override
    public void resetNavigation() {
        host.showTabs();
    }

    @android.webkit.JavascriptInterface
    public void guideIsReady() {
        // The page reports that it has finished loading, and the presenter marks its loader ready.
        presenter.markLoaderReady();
    }

    @Override
    public void showEmptyFavorites() {
        // override in subclass
    }

    @Override
    public void showChannels() {
        guideContainerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadUrl(final String url) {
        final Activity activity = getActivity();
        // Loading is skipped when detached or when the activity is finishing; WebView calls must
        // run on the UI thread, hence the post.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void requestPowerGuide(long startTimestamp, long endTimestamp) {
        presenter.requestPowerGuide(startTimestamp, endTimestamp);
    }

    @Override
    public void onNowButtonClicked() {
        presenter.requestCurrentBlock();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug(TAG, "onAttach()");
        // Throws ClassCastException unless the context implements GuideHost; host is cleared again
        // in onDetach.
        host = (GuideHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        // The presenter must already be injected here; the favorites subclass returns true, so the
        // same presenter type then filters to favorites.
        presenter.setFavoritesOnly(isFavoritesOnly());
    }

    boolean isFavoritesOnly() {
        // override in subclass
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onStart() {
        // The presenter drops its view in onStop, so it is handed the view again before the
        // presenter's onStart (run from super.onStart) may reload the page.
        presenter.setView(this);
        super.onStart();
        webView.setListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the web view after the base stop handling; onStart sets its listener again.
        webView.reset();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Gives the presenter its view before the base view setup and the web view configuration
        // run.
        presenter.setView(this);

        super.onViewCreated(view, savedInstanceState);
        webView.setBackgroundColor(getResources().getColor(R.color.s100));
        setupWebView();
    }

    @android.webkit.JavascriptInterface
    public void timelineEdgeVisibilityDidChange(final boolean isHidden) {
        // Called from the page script thread; host is checked again inside the post because
        // onDetach may clear it in between. The page reports hidden, so the host gets the inverse:
        // isHidden true gives setEdgeVisible(false).
        if (host != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (host != null) {
                        host.setEdgeVisible(!isHidden);
                    }
                }
            });
        }
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent mainComponent) {
        mainComponent.inject(this);
    }

    @Override
    public void openDeepLink(Uri uri, Tracking.TrackingObject trackingObject) {
        host.onUriClicked(uri, trackingObject);
    }

    @Override
    public void openChannelPage(String cid, Tracking.TrackingObject trackingObject) {
        host.openChannelPage(cid, trackingObject);
    }

    @Override
    public int getScrollIndex() {
        // Reads the spinner directly, so the view must be bound.
        return dateSpinner.getSelectedItemPosition();
    }

    @Override
    public void setDates(String[] dates) {
        if (getActivity() == null) {
            return;
        }

        // The adapter is built from the application context, with one spinner row per date label;
        // calls after detach are ignored.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext().getApplicationContext(),
            R.layout.list_item_day_spinner, dates);
        dateSpinner.setAdapter(arrayAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide;
    }

    /**
     * Must be implemented by the activity hosting this fragment, because onAttach casts the
     * context to it.
     */
    public interface GuideHost extends ContentClickListener {
        void trackScreen(String screenName, Tracking.TrackingObject trackingObject);

        void showTabs();

        void setEdgeVisible(boolean visible);

        void openChannelPage(String cid, Tracking.TrackingObject trackingObject);
    }
}

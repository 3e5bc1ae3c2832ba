/*
 * Hosts the login flow inside an overlay container and acts as the FragmentHost for
 * LoginStatePresenter. In onViewCreated, the presenter takes this fragment as host and binds four
 * state views (login, in progress, forgot password, register) to the layout. It then picks the
 * starting state from the "start_screen" argument. onDetach undoes both. A finished login
 * schedules channel, EPG and catalog updates and then calls the host activity's onDone. The
 * instance is retained across configuration changes. The activity must implement Host.
 */
package com.lanvonex.mobile.components.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.mnet.player.R;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.login.BaseStateView;
import com.lanvonex.core.component.login.LoginFlowPresenter;
import com.lanvonex.core.component.shop.data.CatalogUpdateScheduler;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.util.Tracking;

import app.di.component.MainComponent;
import app.fragment.BaseFragment;
import app.util2.StringResolver;

public class LoginFragment extends BaseFragment implements LoginFlowPresenter.FragmentHost {

    @Override
    public androidx.fragment.app.FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    /**
     * toolbar is bound optionally and may be null, in which case the title is left alone. The
     * defaultLayoutId value is treated as a request for an empty title rather than as a string
     * resource.
     */
    @Override
    public void setTitle(int titleResId) {
        if (toolbar == null) {
            return;
        }

        if (titleResId == BaseStateView.defaultLayoutId) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(titleResId);
        }
    }

    /**
     * Used as the fragment tag under which OnboardingFragment adds this fragment and
     * OnboardingActivity looks it up.
     */
    static final String TAG = LoginFragment.class.getSimpleName();

    StringResolver stringResolver;

    LoginStatePresenter loginHandler;

    ChannelsUpdateScheduler channelLoader;

    EpgUpdateScheduler epgLoader;

    CatalogUpdateScheduler shopDataLoader;

    Toolbar toolbar;

    View overlayView;

    /**
     * Read from the "signupUrl" argument in onCreate; it stays null when the argument is absent.
     */
    private String signupUrl;

    /**
     * Set to the host activity in onAttach and cleared in onDetach, so every use checks for null.
     */
    private Host host;
    /**
     * Set by LoginFragment_ViewBinding from the tablet_ui bool resource.
     */
    boolean isTablet;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_overlay_container;
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.login;
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        component.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the login presenter, which drives the flow's screens.
        loginHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the activity implements LoginFragment.Host.
        host = (LoginFragment.Host) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps its fields, such as signupUrl and the injected members,
        // through configuration changes. host is reassigned on each onAttach.
        setRetainInstance(true);

        // Needed so that onOptionsItemSelected receives the toolbar's home (up) button.
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (null != bundle) {
            signupUrl = bundle.getString("signupUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The superclass view is the outer container; a null from it is passed through unchanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            return null;
        }

        // fragment_login is inflated into the container's include_container slot and attached at
        // once, so the state views found in onViewCreated are inside view.
        inflater.inflate(R.layout.fragment_login,
                (ViewGroup) view.findViewById(R.id.include_container), true);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        host = null;

        // Every state bound in onViewCreated is unbound and the host is cleared, so loginHandler
        // keeps no reference to a detached fragment or its views.
        loginHandler.unbindState(BaseStateView.LoginState.LOGIN);
        loginHandler.unbindState(BaseStateView.LoginState.IN_PROGRESS);
        loginHandler.unbindState(BaseStateView.LoginState.FORGOT_PASSWORD);
        loginHandler.unbindState(BaseStateView.LoginState.REGISTER);
        loginHandler.setHost(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                // Matches the back-key handling below: navigation goes back only when canLogin()
                // is false. The event is consumed either way.
                if (!loginHandler.canLogin()) {
                    getActivity().onBackPressed();
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws unless the host activity is an AppCompatActivity.
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();

        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
        }

        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();

        // The up arrow is shown only on phones.
        if (!isTablet && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The host is set before the states are bound, so state views can reach navigation
        // callbacks from the moment they are bound.
        loginHandler.setHost(this);

        loginHandler.bindState(BaseStateView.LoginState.LOGIN, view);
        loginHandler.bindState(BaseStateView.LoginState.IN_PROGRESS, view);
        loginHandler.bindState(BaseStateView.LoginState.FORGOT_PASSWORD, view);
        loginHandler.bindState(BaseStateView.LoginState.REGISTER, view);

        // Making the root focusable in touch mode and focusing it lets the key listener receive
        // the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key, so it is ignored while canLogin() is
                    // true and passed on to the activity otherwise.
                    return loginHandler.canLogin();
                }

                return false;
            }
        });

        BaseStateView state = loginHandler.getCurrentState();
        // An existing state other than IN_PROGRESS is kept as it is; only a missing or in-progress
        // state is reset.
        if (state == null ||
                BaseStateView.LoginState.IN_PROGRESS.equals(state.getState())) {

            // set current state to given param (when not empty) or to default (login)
            String screen = getArguments().getString("start_screen");
            // For example, "start_screen_signup" opens REGISTER, while "start_screen_login", any
            // other value, a blank value or a missing one opens LOGIN.
            if (!stringResolver.isBlank(screen)) {

                if (screen.equals("start_screen_signup")) {
                    loginHandler.setCurrentState(BaseStateView.LoginState.REGISTER);
                } else {
                    loginHandler.setCurrentState(BaseStateView.LoginState.LOGIN);
                }
            } else {
                loginHandler.setCurrentState(BaseStateView.LoginState.LOGIN);
            }
        }

        // Only on tablets does a tap on the transparent overlay leave the flow, and only if the
        // current state says it is dismissible.
        if (isTablet && overlayView != null) {
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that arrive after onDetach are ignored.
                    if (host == null) {
                        return;
                    }

                    BaseStateView mvpView = loginHandler.getCurrentState();
                    if (null != mvpView && mvpView.isDismissible()) {
                        host.showStartScreen();
                    }
                }
            });
        }
    }

    @Override
    public void navigateToMain() {
        // The three background updates are scheduled before the host is told the flow is done,
        // even if the host has already been cleared.
        channelLoader.schedule();
        epgLoader.scheduleNearTerm();
        shopDataLoader.scheduleCatalogUpdate();
        if (host != null) {
            host.onDone();
        }
    }

    @Override
    public void popBackStack() {
        getFragmentManager().popBackStack();
    }

    @Override
    public boolean canPopBackStack() {
        // Null-safe: gives false when the fragment has no FragmentManager or the back stack is
        // empty.
        return getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0;
    }

    @Override
    public void loadSignupUrl() {
        if (host != null) {
            // signupUrl may be null here; hasSignupUrl lets callers check first.
            host.loadUrl(signupUrl);
        }
    }

    @Override
    public boolean hasSignupUrl() {
        // False for a null or blank URL, as judged by StringResolver.isBlank.
        return !stringResolver.isBlank(signupUrl);
    }

    /**
     * Adds showStartScreen and loadUrl to OnboardingWebviewListener; OnboardingActivity implements
     * it.
     */
    public interface Host extends OnboardingWebviewListener {
        void showStartScreen();

        void loadUrl(String url);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Null arguments are left out of the bundle, so later reads of them return null. The second
     * overload differs from the first only by adding signupUrl.
     */
    public static class Factory {
        public LoginFragment newInstance(String startScreen) {
            Bundle bundle = new Bundle();
            if (startScreen != null) {
                bundle.putString("start_screen", startScreen);
            }
            LoginFragment result = new LoginFragment();
            result.setArguments(bundle);
            return result;
        }

        public LoginFragment newInstance(String startScreen, String signupUrl) {
            Bundle bundle = new Bundle();
            if (startScreen != null) {
                bundle.putString("start_screen", startScreen);
            }
            if (signupUrl != null) {
                bundle.putString("signupUrl", signupUrl);
            }
            LoginFragment result = new LoginFragment();
            result.setArguments(bundle);
            return result;
        }
    }
}

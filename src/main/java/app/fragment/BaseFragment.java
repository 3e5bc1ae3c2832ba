/*
 * Base for fragments that builds a per-fragment dependency component on attach and forwards
 * lifecycle events to an optional presenter. onAttach(Context) creates the component from the host
 * activity's component and hands it to the subclass. After that, onCreateView, onStart and
 * onResume use the logger, broadcast helper and analytics fields, so these must already be set.
 * Subclasses plug in through overridable hooks for layout, presenter, receiver and filter, each of
 * which defaults to none.
 */
package app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.m1.Logger;

import app.base.BaseActivity;
import app.base.PlaybackLifecycle;
import app.di.component.FeatureModule;
import app.di.component.FragmentComponentImpl;
import app.di.component.FragmentModule;
import app.di.component.MainComponent;
import app.util2.LeakCanaryController;
import app.util2.LocalBroadcastHelper;

public abstract class BaseFragment extends Fragment {
    /**
     * Package-private so BaseFragmentMembersInjector can set them; this class assigns none of
     * them.
     */
    AnalyticsTracker analytics;
    LocalBroadcastHelper broadcastManager;
    LeakCanaryController settings;
    Logger logger;
    /**
     * Recreated on every onStart and unregistered in onStop, so a registration lasts only while
     * the fragment is started.
     */
    private BroadcastReceiver receiver;
    private MainComponent presenterComponent;
    private Unbinder unbinder;

    protected abstract void onHubContentTypeSelected(MainComponent mainComponent);

    protected void initComponent() {
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here, during attach.
        BaseActivity activity = (BaseActivity) getActivity();
        FragmentComponentImpl.FragmentComponentBuilder builder = FragmentComponentImpl.newBuilder();
        builder.setComponent(activity.getActivityComponent());
         builder.setFragmentModule( new FragmentModule( this ) );
         builder.setRecordingModule( new FeatureModule( this ) );
        presenterComponent = builder.build();
        // The subclass receives the component only after it is built and stored, so
        // getPresenterComponent already returns it inside this callback.
        onHubContentTypeSelected(presenterComponent);
    }

    public MainComponent getPresenterComponent() {
        return presenterComponent;
    }

    /**
     * commit() is asynchronous, so the child is not yet attached when this returns; calling it
     * after state has been saved throws IllegalStateException.
     */
    protected void showChildFragment(int id, BaseFragment fragment, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(id, fragment, tag);
        transaction.commit();
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        initComponent();
    }

    @Override
    public final void onAttach( Activity activity) {
            super.onAttach(activity);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        logger.logScreen("onCreateView " + getClass().getCanonicalName());
        int layoutResId = getLayoutResId();
        // -1 means the fragment has no layout of its own
        if (layoutResId == -1) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter hooks in this class run only when getPresenter returns non-null; onDestroy is
        // tied to the view, not to the fragment.
        if (getPresenter() != null) {
            getPresenter().onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The view binding made in onViewCreated is released here, on detach, rather than in
        // onDestroyView.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume even when getTrackingObject returns null, unlike the guarded
        // trackScreen call in onStart.
        analytics.trackCurrentScreen(getActivity(), getTrackingObject(), getClass().getSimpleName());

        logger.logScreen("onResume " + getClass().getCanonicalName());
        if (getPresenter() != null) {
            getPresenter().onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        receiver = createReceiver();
        IntentFilter filter = createIntentFilter();
        // A subclass must supply both a receiver and a filter for registration to happen.
        if (receiver != null && filter != null) {
            broadcastManager.registerReceiver(receiver, filter);
        }
        if (getTrackingObject() != null && getTrackingObject().isTrackingEnabled()) {
            analytics.trackScreen(getTrackingObject(), null);
        }
        if (getPresenter() != null) {
            getPresenter().onStart();
        }
    }

    protected void dispatchIntent(Intent intent) {
        broadcastManager.sendBroadcast(intent);
    }

    protected IntentFilter createIntentFilter() {
        return null;
    }

    protected BroadcastReceiver createReceiver() {
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
        if (getPresenter() != null) {
            getPresenter().onStop();
        }
    }

    protected int getLayoutResId() {
        return -1;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binder is kept so that onDetach can release it.
        unbinder = ButterKnife.bind(this, view);
        if (getPresenter() != null) {
            getPresenter().onCreate(savedInstanceState);
        }
    }

    protected PlaybackLifecycle getPresenter() {
        return null;
    }

    public abstract Tracking.TrackingObject getTrackingObject();

    public boolean isTrackingEnabled() {
        return false;
    }
}

/*
 * Base for the app's screens: it builds a per-activity dependency component on top of the
 * application's, has the subclass inject its fields, and then runs a fixed setup sequence in
 * onCreate. Subclasses customise it through hooks (layout id, setupViews, an optional
 * PlaybackLifecycle delegate, and an optional broadcast receiver with its filter), which the
 * lifecycle callbacks query on every call. The delegate gets create, start, resume, pause, stop
 * and destroy, each after the superclass call; the subclass receiver is registered between onStart
 * and onStop, while the recording-removed receiver lives from onCreate to onDestroy.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;

import app.di.main.AppComponentImpl;
import app.di.main.MainComponent;
import app.di.main.SocialLoginModule;
import app.util2.DialogHelper;
import app.util2.LocalBroadcastHelper;

public abstract class BaseActivity extends AppCompatActivity {

  private MainComponent activityComponent;

  /**
   * Package-private so BaseActivityMembersInjector can assign them; these fields stay null until
   * injectComponent has run.
   */
  AnalyticsTracker tracker;

  LocalBroadcastHelper navigator;

  DialogHelper featureToggles;

  WatchManager retrofitService;

  com.lanvonex.core.util.m1.Logger logger;

  LocalBroadcastHelper broadcastManager;

  private BroadcastReceiver receiver;

  /**
   * Forwards the recording-removed broadcast to the onRecordingRemoved hook, which does nothing
   * unless a subclass overrides it.
   */
  private final BroadcastReceiver recordingRemovedReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      BaseActivity.this.onRecordingRemoved();
    }
  };


  public MainComponent getActivityComponent() {
    return activityComponent;
  }

  protected abstract void injectComponent(MainComponent component);

  protected WatchManager getRetrofitService() {
    return retrofitService;
  }

  /**
   * Returns false without running the transaction when the fragment manager's state is saved.
   */
  public boolean tryPopFragment(androidx.fragment.app.FragmentTransaction transaction) {
    // commit() after the state is saved throws IllegalStateException, so callers get false instead
    // and can decide what to do.
    if (getSupportFragmentManager().isStateSaved()) {
      return false;
    }
    transaction.commit();
    return true;
  }

  @Override
  public void attachBaseContext(Context newBase) {
    // Assumes the application context is a BaseApplication; when its wrapContext returns null, the
    // plain base context is attached.
    BaseApplication application = (BaseApplication) newBase.getApplicationContext();
    ContextWrapper contextWrapper = application.wrapContext(newBase);

    if (contextWrapper != null) {
      super.attachBaseContext(contextWrapper);
    } else {
      super.attachBaseContext(newBase);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Built before super.onCreate so the component is already available to code that runs during
    // super.onCreate and calls getActivityComponent.
    activityComponent = AppComponentImpl.builder()
            .appComponent(((BaseApplication)getApplication()).getAppComponent())
            .socialLoginModule(new SocialLoginModule(this))
            .build();

    super.onCreate(savedInstanceState);

    // Must come before the logger call below; every injected field is read only after this point.
    injectComponent(activityComponent);

    logger.logScreen("onCreate " + getClass().getCanonicalName());

    // -1 means the subclass sets up its own content, so both setContentView and ButterKnife
    // binding are skipped.
    int layoutResId = getLayoutResId();

    // if returns -1 use other setContentView mechanism like
    // setContentView on a specific ViewGroup for Fragment navigation
    if (layoutResId != -1) {
      setContentView(layoutResId);
      ButterKnife.bind(this);
    }

    setupViews();

    PlaybackLifecycle adapter = getLifecycleDelegate();
    if (adapter != null) {
      adapter.onCreate(savedInstanceState);
    }

    // Registered once per creation and unregistered in onDestroy, so the hook can fire while the
    // activity is stopped.
    broadcastManager.registerReceiver(recordingRemovedReceiver, new IntentFilter("com.lanvonex.player.action.RECORDING_REMOVED"));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    PlaybackLifecycle adapter = getLifecycleDelegate();
    if (adapter != null) {
      adapter.onDestroy();
    }

    broadcastManager.unregisterReceiver(recordingRemovedReceiver);
  }

  @Override
  protected void onPause() {
    super.onPause();
    tracker.onActivityPaused();

    PlaybackLifecycle adapter = getLifecycleDelegate();

    if (adapter != null) {
      adapter.onPause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    tracker.onActivityResumed(this, getClass().getSimpleName());
    logger.logScreen("onResume " + getClass().getCanonicalName());

    PlaybackLifecycle adapter = getLifecycleDelegate();
    if (adapter != null) {
      adapter.onResume();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // A new receiver is requested on each start and kept so that onStop unregisters that same
    // instance.
    receiver = createReceiver();
    IntentFilter filter = getReceiverFilter();

    if (receiver != null && filter != null) {
      navigator.registerReceiver(receiver, filter);
    }

    PlaybackLifecycle adapter = getLifecycleDelegate();
    if (adapter != null) {
      adapter.onStart();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    if (receiver != null) {
      navigator.unregisterReceiver(receiver);
    }

    PlaybackLifecycle adapter = getLifecycleDelegate();
    if (adapter != null) {
      adapter.onStop();
    }
  }

  protected void setupViews() {
  }

  protected int getLayoutResId() {
    return -1;
  }

  protected PlaybackLifecycle getLifecycleDelegate() {
    return null;
  }

  protected IntentFilter getReceiverFilter() {
    return null;
  }

  protected BroadcastReceiver createReceiver() {
    return null;
  }

  protected void onRecordingRemoved() {
  }
}

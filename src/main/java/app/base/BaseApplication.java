/*
 * Application base that builds the app-wide dependency component, injects its own fields, and then
 * starts libraries and monitors in a fixed order in onCreate. The same component, built lazily
 * once, is handed to every BaseActivity as the parent of its component. A Fresco image pipeline
 * shares memoryMonitor with onTrimMemory, so system memory pressure is passed on as Fresco trim
 * requests. Subclasses only supply wrapContext, which BaseActivity uses for each new base context.
 */
package app.base;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.CookieSyncManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.CrashReporter;
import com.lanvonex.core.util.Logger;

import app.di.providers.AppComponent;
import app.di.providers.AppModule;
import app.di.providers.DaggerAppComponent;
import app.memory.BitmapMemoryCacheParamsSupplier;
import app.memory.TrimmableRegistry;
import app.util2.LeakCanaryController;
import app.util2.NetworkMonitor;

import java.util.Objects;

public abstract class BaseApplication extends MultiDexApplication implements Configuration.Provider {
    private static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Registered with Fresco in initFacebook; onTrimMemory trims through it.
     */
    private final TrimmableRegistry memoryMonitor = new TrimmableRegistry();

    AppSettings settings;

    AnalyticsTracker tracker;

    DefaultAppConfig config;

    LeakCanaryController initializer;

    com.lanvonex.core.util.m1.Logger analyticsLogger;

    NetworkMonitor scheduler;

    private AppComponent appComponent;

    private void initFacebook() {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this);
        builder.setMemoryTrimmableRegistry(memoryMonitor);
        builder.setBitmapMemoryCacheParamsSupplier(new BitmapMemoryCacheParamsSupplier((ActivityManager) Objects.requireNonNull(getSystemService(ACTIVITY_SERVICE))));
        Fresco.initialize(this, builder.build());
    }


    /**
     * Gives the crash reporter the analytics logger, so analyticsLogger must be set before this
     * runs.
     */
    void applyCache(CrashReporter cache) {
        cache.setCrashLogger(analyticsLogger);
    }

    protected void
    injectComponent() {
        getAppComponent().inject(this);
    }

    /**
     * Built on first use and then reused, so the application and every activity share one
     * component instance.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
            builder.appModule(new AppModule(this));
            appComponent = builder.build();
        }
        return appComponent;
    }

    public DefaultAppConfig getConfig() {
        return config;
    }

    @Override
    public void onCreate() {
        initLibraries();
        super.onCreate();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Fills the injected fields; config, tracker, settings, initializer and scheduler are all
        // read below, so this must stay ahead of them.
        injectComponent();

        initDependencies();

        CookieSyncManager.createInstance(this);
        tracker.setupAdjust("com.mnet.player", config.getPromoConfig());
        initFacebook();

        // Example: on a fresh install the stored code is -1, which is below 11645, so 11645 is
        // stored and later starts skip this branch.
        if (isVersionOutdated(settings)) {
            Logger.debug(TAG, "app upgrade detected, resetting start and end of epg available in provider");
            settings.setPreviousVersionCode(11645);
        }

        initializer.dumpHeap();
        settings.setLastStart(System.currentTimeMillis());
        scheduler.startMonitoring();
    }

    public abstract ContextWrapper wrapContext(Context baseContext);

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Moderate, low and background levels request a background trim; critical and complete
        // request the heavier near-heap-limit trim. Every other level is ignored.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                memoryMonitor.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                memoryMonitor.trim(MemoryTrimType.OnCloseToDalvikHeapLimit);
                break;
            default:
                break;
        }
    }

    private void initDependencies() {

    }

    private void initLibraries() {
    }

    private boolean isVersionOutdated(AppSettings pref) {
        return pref.getPreviousVersionCode() < 11645;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}

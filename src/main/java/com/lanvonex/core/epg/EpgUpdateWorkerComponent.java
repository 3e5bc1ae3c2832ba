/*
 * Injects an EpgUpdateWorker from an AppComponent. A builder requires the AppComponent, and the
 * component keeps it. inject() pulls five dependencies from it, checks each for null, wraps them
 * in a new UpdateEpgUseCase and writes that into the worker. setDependencies() must come before
 * build(), or build() throws IllegalStateException. Each inject() call asks the AppComponent for
 * its dependencies again.
 */
package com.lanvonex.core.epg;

import app.calletra.TifContentManager;
import app.di.providers.AppComponent;
import app.prefs.SessionStore;
import app.util2.LocalBroadcastHelper;

import dagger.internal.Preconditions;

public final class EpgUpdateWorkerComponent implements EpgUpdateWorkerInjector {
    private AppComponent appComponent;

    /**
     * Dependencies are fetched and checked one at a time, so a null from the AppComponent raises
     * NullPointerException with the message below before the worker's field is touched.
     */
    private EpgUpdateWorker injectWorker(EpgUpdateWorker worker) {
        SessionStore sessionStoreRaw = appComponent.getChannelRepository();
        Preconditions.checkNotNull(
                sessionStoreRaw,
                "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore = sessionStoreRaw;
        ZapiEpgDataSource zapiEpgDataSourceRaw = appComponent.getEpgStore();
        Preconditions.checkNotNull(
                zapiEpgDataSourceRaw,
                "Cannot return null from a non-@Nullable component method");
        ZapiEpgDataSource zapiEpgDataSource = zapiEpgDataSourceRaw;
        EpgRepository epgRepositoryRaw = appComponent.getChannelGuide();
        Preconditions.checkNotNull(
                epgRepositoryRaw,
                "Cannot return null from a non-@Nullable component method");
        EpgRepository epgRepository = epgRepositoryRaw;
        TifContentManager tifContentManagerRaw = appComponent.getStreamUrlProvider();
        Preconditions.checkNotNull(
                tifContentManagerRaw,
                "Cannot return null from a non-@Nullable component method");
        TifContentManager tifContentManager = tifContentManagerRaw;
        LocalBroadcastHelper localBroadcastHelperRaw = appComponent.getSharedPrefs();
        Preconditions.checkNotNull(
                localBroadcastHelperRaw,
                "Cannot return null from a non-@Nullable component method");
        LocalBroadcastHelper localBroadcastHelper = localBroadcastHelperRaw;
        // A new use case is built for every injection, so two workers never share one.
        EpgUpdateWorkerMembersInjector.injectDependencies(worker, new UpdateEpgUseCase(
                sessionStore,
                zapiEpgDataSource,
                epgRepository,
                tifContentManager,
                localBroadcastHelper));
        return worker;
    }

    private EpgUpdateWorkerComponent(EpgUpdateWorkerComponentBuilder builder) {
        initialize(builder);
    }

    public static EpgUpdateWorkerInjector.Builder builder() {
        return new EpgUpdateWorkerComponentBuilder();
    }

    /**
     * Only the AppComponent is copied; the builder is not kept afterwards.
     */
    private void initialize(final EpgUpdateWorkerComponentBuilder builder) {
        appComponent = builder.component;
    }

    @Override
    public void inject(EpgUpdateWorker worker) {
        injectWorker(worker);
    }


    private static final class EpgUpdateWorkerComponentBuilder implements EpgUpdateWorkerInjector.Builder {
        private AppComponent component;

        @Override
        public EpgUpdateWorkerInjector build() {
            // A missing AppComponent is reported here, when the component is built, rather than
            // later inside inject().
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new EpgUpdateWorkerComponent(this);
        }

        @Override
        public Builder setDependencies(AppComponent appComponent) {
            setComponentChecked(appComponent);
            return this;
        }

        /**
         * Rejects null at once, so the field is either unset or non-null, which is what the check
         * in build() relies on.
         */
        public EpgUpdateWorkerComponentBuilder setComponentChecked(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.component = appComponent;
            return this;
        }
    }
}

/*
 * Dagger factory for ChannelRecordingPresenter. It holds one javax.inject provider for each of the
 * six constructor dependencies. get() resolves them in constructor order and passes them to the
 * static create, which calls the package-private constructor. create can also be called directly
 * with instances already in hand. It adds no caching, so the lifetime of each dependency depends
 * on what its provider returns.
 */
package com.lanvonex.mobile.components.channel.list;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.util.RecallPolicy;

import app.channel.data.ChannelAvailabilityChecker;
import app.util2.NetworkMonitor;
import app.util2.StringResolver;

import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;

import dagger.internal.Factory;

public final class ChannelRecordingPresenter_Factory implements Factory<ChannelRecordingPresenter> {
    /**
     * All six providers are final and set once by the constructor.
     */
    private final javax.inject.Provider<NetworkMonitor> sessionProvider;
    private final javax.inject.Provider<StringResolver> stringProviderProvider;
    private final javax.inject.Provider<ProgramRecordingPresenter> recordingPresenterProvider;
    private final javax.inject.Provider<RecallPolicy> recordingCheckerProvider;
    private final javax.inject.Provider<ChannelLogoUrlBuilder> channelLogoResolverProvider;
    private final javax.inject.Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

    public ChannelRecordingPresenter_Factory(javax.inject.Provider<NetworkMonitor> sessionProvider, javax.inject.Provider<StringResolver> stringProviderProvider, javax.inject.Provider<ProgramRecordingPresenter> recordingPresenterProvider, javax.inject.Provider<RecallPolicy> recordingCheckerProvider, javax.inject.Provider<ChannelLogoUrlBuilder> channelLogoResolverProvider, javax.inject.Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider) {
        this.sessionProvider = sessionProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.recordingPresenterProvider = recordingPresenterProvider;
        this.recordingCheckerProvider = recordingCheckerProvider;
        this.channelLogoResolverProvider = channelLogoResolverProvider;
        this.channelAvailabilityCheckerProvider = channelAvailabilityCheckerProvider;
    }

    /**
     * Asks every provider again, so each call builds a presenter with fresh collaborators.
     */
    @Override
    public ChannelRecordingPresenter get() {
        return create(sessionProvider.get(), stringProviderProvider.get(), recordingPresenterProvider.get(), recordingCheckerProvider.get(), channelLogoResolverProvider.get(), channelAvailabilityCheckerProvider.get());
    }

    /**
     * The parameter order must match the presenter constructor: network monitor, string resolver,
     * recording presenter, recall policy, logo builder, availability checker.
     */
    public static ChannelRecordingPresenter create(NetworkMonitor session, StringResolver stringProvider, ProgramRecordingPresenter recordingPresenter, RecallPolicy recordingChecker, ChannelLogoUrlBuilder channelLogoResolver, ChannelAvailabilityChecker channelAvailabilityChecker) {
        return new ChannelRecordingPresenter(session, stringProvider, recordingPresenter, recordingChecker, channelLogoResolver, channelAvailabilityChecker);
    }
}

/*
 * Dagger factory that builds a new RecordingSnackbar on each get(), pulling all five dependencies
 * from their providers at that moment. RecordingSnackbar looks up the activity's content view in
 * its constructor, so each get() binds the new snackbar to whichever Activity the provider returns
 * for that call.
 */
package app.util2;

import android.app.Activity;
import android.content.res.Resources;

import com.lanvonex.core.service.retrofit.ZapiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingSnackbarFactory implements Factory<RecordingSnackbar> {

    private final Provider<Activity> activityProvider;
    private final Provider<StringResolver> stringResolverProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<ZapiClient> recordingServiceProvider;
    private final Provider<ToastFactory> notifierProvider;

    public RecordingSnackbarFactory(Provider<Activity> activityProvider,
                                    Provider<StringResolver> stringResolverProvider,
                                    Provider<Resources> resourcesProvider,
                                    Provider<ZapiClient> recordingServiceProvider,
                                    Provider<ToastFactory> notifierProvider) {
        this.activityProvider = activityProvider;
        this.stringResolverProvider = stringResolverProvider;
        this.resourcesProvider = resourcesProvider;
        this.recordingServiceProvider = recordingServiceProvider;
        this.notifierProvider = notifierProvider;
    }

    public static Factory<RecordingSnackbar> create(
            Provider<Activity> activityProvider,
            Provider<StringResolver> stringResolverProvider,
            Provider<Resources> resourcesProvider,
            Provider<ZapiClient> recordingServiceProvider,
            Provider<ToastFactory> notifierProvider) {
        return new RecordingSnackbarFactory(
                activityProvider,
                stringResolverProvider,
                resourcesProvider,
                recordingServiceProvider,
                notifierProvider);
    }

    @Override
    public RecordingSnackbar get() {
        // Arguments follow the RecordingSnackbar constructor order: activity, string resolver,
        // resources, recording service, toast factory. Reordering that constructor needs a
        // matching change here.
        return new RecordingSnackbar(
                activityProvider.get(),
                stringResolverProvider.get(),
                resourcesProvider.get(),
                recordingServiceProvider.get(),
                notifierProvider.get());
    }
}

package app.util2;

import android.app.Activity;
import android.content.res.Resources;

import com.lanvonex.core.service.retrofit.ZapiClient;

import h.c.b;

import j.a.a;

/**
 * Each get() builds a new RecordingSnackbar, fetching all five dependencies at that call. It must
 * live in app.util2 because the RecordingSnackbar constructor is package-private. The arguments
 * follow the constructor's order: activity, string resolver, resources, recording service,
 * notifier. That differs from the order of this class's fields.
 */
public final class RecordingSnackbarFactory implements b<RecordingSnackbar> {

    private final a<Activity> activityProvider;
    private final a<StringResolver> stringResolverProvider;
    private final a<Resources> resourcesProvider;
    private final a<ZapiClient> recordingServiceProvider;
    private final a<ToastFactory> notifierProvider;

    public RecordingSnackbarFactory(a<Activity> activityProvider,
                                    a<StringResolver> stringResolverProvider,
                                    a<Resources> resourcesProvider,
                                    a<ZapiClient> recordingServiceProvider,
                                    a<ToastFactory> notifierProvider) {
        this.activityProvider = activityProvider;
        this.stringResolverProvider = stringResolverProvider;
        this.resourcesProvider = resourcesProvider;
        this.recordingServiceProvider = recordingServiceProvider;
        this.notifierProvider = notifierProvider;
    }

    public static b<RecordingSnackbar> create(
            a<Activity> activityProvider,
            a<StringResolver> stringResolverProvider,
            a<Resources> resourcesProvider,
            a<ZapiClient> recordingServiceProvider,
            a<ToastFactory> notifierProvider) {
        return new RecordingSnackbarFactory(
                activityProvider,
                stringResolverProvider,
                resourcesProvider,
                recordingServiceProvider,
                notifierProvider);
    }

    @Override
    public RecordingSnackbar get() {
        return new RecordingSnackbar(
                activityProvider.get(),
                stringResolverProvider.get(),
                resourcesProvider.get(),
                recordingServiceProvider.get(),
                notifierProvider.get());
    }
}

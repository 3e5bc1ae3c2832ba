/*
 * Dagger factory that builds a RecordingViewHolderPresenter from seven providers, one for each
 * constructor argument. Each call to get asks every provider for a value and constructs a new
 * presenter. Whether dependencies are shared between presenters therefore depends on how each
 * provider is bound. create wraps the same providers into a factory instance.
 */
package com.lanvonex.mobile.components.recording.list;

import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.ThumbnailUrlBuilder;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelDataRepository;
import app.util2.DialogHelper;
import app.util2.StringResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingViewHolderPresenter_Factory implements Factory<RecordingViewHolderPresenter> {
  private final Provider<com.lanvonex.mobile.components.recording.ProgramRecordingPresenter> recordingManagerProvider;

  private final Provider<StringResolver> trackerProvider;

  private final Provider<DialogHelper> dialogsProvider;

  private final Provider<ChannelDataRepository> detailsRepositoryProvider;

  private final Provider<ProgramTimeFormatter> dateFormatterProvider;

  private final Provider<ThumbnailUrlBuilder> imageUrlBuilderProvider;

  private final Provider<ChannelAvailabilityChecker> statusCheckerProvider;

  /**
   * Keeps providers rather than values, so each presenter resolves its dependencies when it is
   * created.
   */
  public RecordingViewHolderPresenter_Factory(
      Provider<com.lanvonex.mobile.components.recording.ProgramRecordingPresenter> recordingManagerProvider,
      Provider<StringResolver> trackerProvider, Provider<DialogHelper> dialogsProvider,
      Provider<ChannelDataRepository> detailsRepositoryProvider,
      Provider<ProgramTimeFormatter> dateFormatterProvider,
      Provider<ThumbnailUrlBuilder> imageUrlBuilderProvider, Provider<ChannelAvailabilityChecker> statusCheckerProvider) {
    this.recordingManagerProvider = recordingManagerProvider;
    this.trackerProvider = trackerProvider;
    this.dialogsProvider = dialogsProvider;
    this.detailsRepositoryProvider = detailsRepositoryProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.imageUrlBuilderProvider = imageUrlBuilderProvider;
    this.statusCheckerProvider = statusCheckerProvider;
  }

  @Override
  public RecordingViewHolderPresenter get() {
    // Argument order must match the presenter constructor exactly: manager, string resolver,
    // dialogs, channel repository, time formatter, thumbnail builder, availability checker.
    return new RecordingViewHolderPresenter(recordingManagerProvider.get(), trackerProvider.get(), dialogsProvider.get(), detailsRepositoryProvider.get(), dateFormatterProvider.get(), imageUrlBuilderProvider.get(), statusCheckerProvider.get());
  }

  public static Factory<RecordingViewHolderPresenter> create(
      Provider<com.lanvonex.mobile.components.recording.ProgramRecordingPresenter> recordingManagerProvider,
      Provider<StringResolver> trackerProvider, Provider<DialogHelper> dialogsProvider,
      Provider<ChannelDataRepository> detailsRepositoryProvider,
      Provider<ProgramTimeFormatter> dateFormatterProvider,
      Provider<ThumbnailUrlBuilder> imageUrlBuilderProvider, Provider<ChannelAvailabilityChecker> statusCheckerProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    return new RecordingViewHolderPresenter_Factory(recordingManagerProvider, trackerProvider, dialogsProvider, detailsRepositoryProvider, dateFormatterProvider, imageUrlBuilderProvider, statusCheckerProvider);
  }
}

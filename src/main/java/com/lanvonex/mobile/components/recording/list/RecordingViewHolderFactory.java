/*
 * Builds recording list view holders for dependency injection. Each `get()` call makes a new
 * holder from the context and presenter providers, then sets its three remaining dependencies
 * through `RecordingViewHolderInjector`. The result is returned only once it is fully wired.
 */
package com.lanvonex.mobile.components.recording.list;

import android.content.Context;

import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingViewHolderFactory implements Factory<RecordingViewHolder> {
  private final Provider<Context> contextProvider;
  private final Provider<RecordingViewHolderPresenter> presenterProvider;
  
  private final Provider<DialogHelper> dialogHelperProvider;
  
  private final Provider<RecordingSnackbar> recordingSnackbarProvider;
  
  private final Provider<ToastFactory> toastFactoryProvider;
  
  public RecordingViewHolderFactory(Provider<Context> contextProvider, Provider<RecordingViewHolderPresenter> presenterProvider, Provider<DialogHelper> dialogHelperProvider, Provider<RecordingSnackbar> recordingSnackbarProvider, Provider<ToastFactory> toastFactoryProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.recordingSnackbarProvider = recordingSnackbarProvider;
    this.toastFactoryProvider = toastFactoryProvider;
  }
  
  @Override
  public RecordingViewHolder get() {
    RecordingViewHolder instance = new RecordingViewHolder(this.contextProvider.get(), this.presenterProvider.get());
    RecordingViewHolderInjector.inject(instance, this.dialogHelperProvider.get());
    RecordingViewHolderInjector.inject(instance, this.recordingSnackbarProvider.get());
    RecordingViewHolderInjector.inject(instance, this.toastFactoryProvider.get());
    return instance;
  }
  
  /**
   * Static entry point that wraps the five providers without resolving any of them; nothing is
   * created until `get()` runs.
   */
  public static Factory<RecordingViewHolder> create(Provider<Context> contextProvider, Provider<RecordingViewHolderPresenter> presenterProvider, Provider<DialogHelper> dialogHelperProvider, Provider<RecordingSnackbar> recordingSnackbarProvider, Provider<ToastFactory> toastFactoryProvider) {
    return new RecordingViewHolderFactory(contextProvider, presenterProvider, dialogHelperProvider, recordingSnackbarProvider, toastFactoryProvider);
  }
}

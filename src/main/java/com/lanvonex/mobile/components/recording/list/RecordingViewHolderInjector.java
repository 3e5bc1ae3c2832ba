/*
 * Assigns the dialog helper, snackbar and toast factory directly to a recording view holder's
 * fields, one overload per dependency type.
 */
package com.lanvonex.mobile.components.recording.list;

import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;

public final class RecordingViewHolderInjector {
  
  public static void inject(RecordingViewHolder instance, DialogHelper dialogs) {
    instance.dialogs = dialogs;
  }
  
  public static void inject(RecordingViewHolder instance, RecordingSnackbar playlists) {
    instance.playlists = playlists;
  }
  
  public static void inject(RecordingViewHolder instance, ToastFactory toaster) {
    instance.toaster = toaster;
  }
}

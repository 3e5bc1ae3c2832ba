package app.adstate;

import app.recording.series.RecordingState;

// Case indices used when switching over RecordStatus.
public final class RecordSeriesSwitchMap {
  /**
   * Only RECORD_SERIES maps to 1. Every other status stays 0 and takes the default branch.
   */
  public static final int[] values = new int[RecordingState.RecordingAction.values().length];

  static {
    values[RecordingState.RecordingAction.RECORD_SERIES.ordinal()] = 1;
  }
}

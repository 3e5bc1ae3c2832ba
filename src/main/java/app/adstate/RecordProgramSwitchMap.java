package app.adstate;

import app.recording.series.RecordingActions;

// Case indices used when switching over RecordStatus.
public final class RecordProgramSwitchMap {
  /**
   * Indexed by RecordStatus ordinal and sized from the enum, so a new constant cannot overflow the
   * array. An unlisted constant keeps 0, which no case uses, so it takes the default branch.
   */
  public static final int[] values = new int[RecordingActions.RecordStatus.values().length];

  static {
    // The numbers 1 to 12 are case labels and must stay distinct.
    values[RecordingActions.RecordStatus.RECORD_PROGRAM_DISABLED_REASON_LEGAL.ordinal()] = 1;
    values[RecordingActions.RecordStatus.RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT.ordinal()] = 2;
    values[RecordingActions.RecordStatus.RECORD_PROGRAM.ordinal()] = 3;
    values[RecordingActions.RecordStatus.RECORD_EPISODE.ordinal()] = 4;
    values[RecordingActions.RecordStatus.CANCEL_RECORDING.ordinal()] = 5;
    values[RecordingActions.RecordStatus.CANCEL_EPISODE.ordinal()] = 6;
    values[RecordingActions.RecordStatus.CANCEL_SERIES.ordinal()] = 7;
    values[RecordingActions.RecordStatus.CANCEL_RECORDING_PLAYING.ordinal()] = 8;
    values[RecordingActions.RecordStatus.CANCEL_EPISODE_PLAYING.ordinal()] = 9;
    values[RecordingActions.RecordStatus.RECORD_SERIES.ordinal()] = 10;
    values[RecordingActions.RecordStatus.ADD_TO_FAVORITES.ordinal()] = 11;
    values[RecordingActions.RecordStatus.REMOVE_FROM_FAVORITES.ordinal()] = 12;
  }
}

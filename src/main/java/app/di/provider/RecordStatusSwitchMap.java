/*
 * Holds, for each RecordingAction ordinal, the case number from 1 to 12 that a switch over this
 * array's value uses; the numbering is the same as in RecordProgramSwitchMap.
 */
package app.di.provider;

import app.recording.series.RecordingState;

// Case indices used when switching over RecordStatus.
public final class RecordStatusSwitchMap {
  /**
   * The length follows the enum's size when the class loads; a constant without an assignment
   * below stays 0 and so matches no numbered case.
   */
  public static final int[] values = new int[RecordingState.RecordingAction.values().length];

  static {
    // Numbers come from this assignment order.
    values[RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_LEGAL.ordinal()] = 1;
    values[RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT.ordinal()] = 2;
    values[RecordingState.RecordingAction.RECORD_PROGRAM.ordinal()] = 3;
    values[RecordingState.RecordingAction.RECORD_EPISODE.ordinal()] = 4;
    values[RecordingState.RecordingAction.CANCEL_RECORDING.ordinal()] = 5;
    values[RecordingState.RecordingAction.CANCEL_EPISODE.ordinal()] = 6;
    values[RecordingState.RecordingAction.CANCEL_SERIES.ordinal()] = 7;
    values[RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING.ordinal()] = 8;
    values[RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING.ordinal()] = 9;
    values[RecordingState.RecordingAction.RECORD_SERIES.ordinal()] = 10;
    values[RecordingState.RecordingAction.ADD_TO_FAVORITES.ordinal()] = 11;
    values[RecordingState.RecordingAction.REMOVE_FROM_FAVORITES.ordinal()] = 12;
  }
}

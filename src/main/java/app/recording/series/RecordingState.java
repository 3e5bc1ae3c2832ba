/*
 * Holds one computed recording state: a status for the icon and hint, a button state for the main
 * button, and a list of actions. Each enum entry carries string resource ids for its icon and
 * text. RecordingPresenter takes an instance from RecordingActionsProvider and reads the status
 * and button state from it. equals and hashCode compare all three values, so two states with equal
 * parts are interchangeable.
 */
package app.recording.series;

import com.mnet.player.R;

import java.util.List;
import java.util.Objects;

public class RecordingState {
    private final RecordingStatus status;
    private final RecordingButtonState buttonState;
    /**
     * The list reference is kept as given, so later changes to that list show up in getActions,
     * equals and hashCode.
     */
    private final List<RecordingAction> actions;

    public RecordingState(RecordingStatus status, RecordingButtonState buttonState, List<RecordingAction> actions) {
        this.status = status;
        this.buttonState = buttonState;
        this.actions = actions;
    }

    public List<RecordingAction> getActions() {
        return actions;
    }

    public RecordingButtonState getButtonState() {
        return buttonState;
    }

    public RecordingStatus getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes exactly means an instance of a subclass never equals a plain
        // RecordingState.
        if (o == null || RecordingState.class != o.getClass()) return false;
        RecordingState that = (RecordingState) o;
        // Enum values are compared by identity, and the action lists by element equality.
        return status == that.status &&
                buttonState == that.buttonState &&
                Objects.equals(actions, that.actions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, buttonState, actions);
    }

    /**
     * Each entry pairs an icon font string with a hint string. The two DEACTIVATED entries and
     * NONE share PLUS's resources; RecordingPresenter hides the button for NONE and shows the
     * DEACTIVATED ones inactive.
     */
    public enum RecordingButtonState {
        PLUS(R.string.ic_z_record, R.string.add_to_playlist),
        CHECKMARK(R.string.ic_z_record_remove, R.string.playlist_remove),
        /**
         * Each _PLAYING entry has the same resources as its non-playing counterpart, so only the
         * enum value tells them apart.
         */
        CHECKMARK_PLAYING(R.string.ic_z_record_remove, R.string.playlist_remove),
        PLUS_STACKED(R.string.ic_z_record_series, R.string.add_to_playlist),
        CHECKMARK_STACKED(R.string.ic_z_record_series_active, R.string.recording_options),
        CHECKMARK_STACKED_PLAYING(R.string.ic_z_record_series_active, R.string.recording_options),
        DEACTIVATED_REASON_LEGAL(R.string.ic_z_record, R.string.add_to_playlist),
        DEACTIVATED_REASON_TIMESHIFT(R.string.ic_z_record, R.string.add_to_playlist),
        NONE(R.string.ic_z_record, R.string.add_to_playlist);

        private final int fontIcon;
        private final int hintRes;

        RecordingButtonState(int fontIcon, int hintRes) {
            this.fontIcon = fontIcon;
            this.hintRes = hintRes;
        }

        public int getFontIcon() {
            return fontIcon;
        }

        public int getHintResource() {
            return hintRes;
        }
    }

    /**
     * Status shown by the icon and hint views. NONE uses -1 for both, which RecordingPresenter
     * never resolves because it hides the icon and hint for NONE.
     */
    public enum RecordingStatus {
        EPISODE_RECORDING_SCHEDULED(R.string.ic_z_record_scheduled, R.string.local_recordings_schedule_recording),
        EPISODE_RECORDING_IN_PROGRESS(R.string.ic_z_record_running, R.string.episode_recording_in_progress),
        EPISODE_RECORDING_SUCCESS(R.string.ic_z_record_success, R.string.episode_recording_available),
        SERIES_RECORDING_SCHEDULED(R.string.ic_z_record_series_scheduled, R.string.series_recording_scheduled),
        SERIES_RECORDING_IN_PROGRESS(R.string.ic_z_record_series_running, R.string.series_recording_in_progress),
        SERIES_RECORDING_SUCCESS(R.string.ic_z_record_series_success, R.string.series_recording_available),
        NONE(-1, -1);

        private final int icon;
        private final int text;

        RecordingStatus(int icon, int statusText) {
            this.icon = icon;
            this.text = statusText;
        }

        public int getIcon() {
            return icon;
        }

        public int getText() {
            return text;
        }
    }

    /**
     * Only the CANCEL_RECORDING and CANCEL_EPISODE entries and their PLAYING variants are
     * destructive; CANCEL_SERIES is not. Only the two RECORD_PROGRAM_DISABLED entries are
     * disabled, and they reuse RECORD_PROGRAM's icon and text.
     */
    public enum RecordingAction {
        RECORD_PROGRAM(R.string.ic_z_record, R.string.record_this_program, false, false),
        CANCEL_RECORDING(R.string.ic_z_record_remove, R.string.cancel_this_recording, true, false),
        CANCEL_RECORDING_PLAYING(R.string.ic_z_record_remove, R.string.cancel_this_recording, true, false),
        RECORD_EPISODE(R.string.ic_z_record, R.string.record_this_episode, false, false),
        CANCEL_EPISODE(R.string.ic_z_record_remove, R.string.cancel_this_episode, true, false),
        CANCEL_EPISODE_PLAYING(R.string.ic_z_record_remove, R.string.cancel_this_episode, true, false),
        RECORD_SERIES(R.string.ic_z_record_series, R.string.record_series, false, false),
        CANCEL_SERIES(R.string.ic_z_record_series_active, R.string.cancel_series, false, false),
        ADD_TO_FAVORITES(R.string.ic_z_favorite, R.string.favorites_channel_add, false, false),
        REMOVE_FROM_FAVORITES(R.string.ic_z_favorite_empty, R.string.favorites_channel_remove, false, false),
        RECORD_PROGRAM_DISABLED_REASON_LEGAL(R.string.ic_z_record, R.string.record_this_program, false, true),
        RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT(R.string.ic_z_record, R.string.record_this_program, false, true);

        private final int icon;
        private final int text;
        private final boolean destructive;
        private final boolean disabled;

        RecordingAction(int icon, int text, boolean destructive, boolean disabled) {
            this.icon = icon;
            this.text = text;
            this.destructive = destructive;
            this.disabled = disabled;
        }

        public int getIcon() {
            return icon;
        }

        public int getText() {
            return text;
        }

        public boolean isDestructive() {
            return destructive;
        }

        public boolean isDisabled() {
            return disabled;
        }
    }
}

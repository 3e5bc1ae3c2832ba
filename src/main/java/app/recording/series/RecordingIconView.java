package app.recording.series;

import androidx.annotation.StringRes;

/**
 * setIconFont receives RecordingStatus icon resources. It is never called for NONE, whose icon is
 * -1.
 */
public interface RecordingIconView {
    /**
     * updates the font icon for the recording icon
     */
    void setIconFont(@StringRes int iconFont);

    /**
     * updates the icon visibility
     */
    void setIconVisibility(int icon);
}

/*
 * Receives RecordingPresenter's SD quality label and its visibility.
 */
package app.recording.series;

public interface RecordingQualityView {
    void setQualityVisibility(int visibility);

    void setQualityText(CharSequence text);
}

package app.recording.series;

/**
 * The presenter sets the text before showing the hint, and never for status NONE.
 */
public interface RecordingHintView {
    /**
     * updates the text for the hint view
     *
     * @param hintText the hint text
     */
    void setHintText(CharSequence hintText);

    /**
     * updates the visibility for the hint view
     */
    void setHintVisibility(int visibility);
}

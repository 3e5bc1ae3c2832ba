package app.recording.series;

/**
 * The presenter hides both text and button first, then shows both together.
 */
public interface ExpirationView {

    /**
     * sets the visibility of the button
     */
    void setButtonVisibility(int visibility);

    /**
     * sets the text visibility
     */
    void setVisibility(int visibility);

    void setText(CharSequence text);

    /**
     * returns whether the hint is shown; expirations more than
     * a week away are not displayed then.
     */
    boolean isHintShown();

    void showExpired();
}

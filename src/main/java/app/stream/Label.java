package app.stream;

/**
 * Base for types that expose one text label through getLabel.
 */
public abstract class Label {

    public abstract String getLabel();
}

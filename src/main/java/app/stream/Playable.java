package app.stream;

/**
 * Base for items that report a name and whether they are available.
 */
public abstract class Playable {
     public abstract String getName();
        public abstract boolean isAvailable();
    }

package app.cast;

/**
 * Get the status of the casting.
 */
public interface CastStatus {

    boolean isConnected();

    boolean isCasting();

    /**
     * CastStatusAdapter reports active when connected or when a session is ready.
     */
    boolean isActive();

}

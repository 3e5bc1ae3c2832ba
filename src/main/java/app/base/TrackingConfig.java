package app.base;

import app.stream.Playable;

/**
 * A tracking configuration (usage-limit measurement, Google Analytics): a Playable that also
 * names the tracking id its hits are sent under.
 */
public abstract class TrackingConfig extends Playable {

    public abstract String getTrackingId();
}

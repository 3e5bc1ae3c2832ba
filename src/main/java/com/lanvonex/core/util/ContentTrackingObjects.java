/*
 * Holds shared Tracking.TrackingObject constants for content events, each built once from a fixed
 * string label when the class is first initialized. Callers pass these instances rather than
 * building their own.
 */
package com.lanvonex.core.util;

public class ContentTrackingObjects  {
    public static final Tracking.TrackingObject watch = new Tracking.TrackingObject("watch");
    public static final Tracking.TrackingObject set = new Tracking.TrackingObject("set");
    public static final Tracking.TrackingObject remove = new Tracking.TrackingObject("remove");
    public static final Tracking.TrackingObject error = new Tracking.TrackingObject("error");
    /**
     * This label uses snake_case, unlike the camelCase labels around it; the exact string passed
     * in is what each object carries.
     */
    public static final Tracking.TrackingObject zapiError = new Tracking.TrackingObject("zapi_error");

    public static final Tracking.TrackingObject recordings = new Tracking.TrackingObject("recordings");

    public static final Tracking.TrackingObject casting = new Tracking.TrackingObject("casting");

    public static final Tracking.TrackingObject openPage = new Tracking.TrackingObject("openPage");
    public static final Tracking.TrackingObject advertising = new Tracking.TrackingObject("advertising");
    public static final Tracking.TrackingObject tabNavigation = new Tracking.TrackingObject("tabNavigation");
    public static final Tracking.TrackingObject teaserCollections = new Tracking.TrackingObject("teaserCollections");
    public static final Tracking.TrackingObject seriesInfo = new Tracking.TrackingObject("seriesInfo");
    public static final Tracking.TrackingObject programInfo = new Tracking.TrackingObject("programInfo");

    static {
        // These three objects are created but kept in no field here. Whatever the TrackingObject
        // constructor or create() does with them happens once, the first time this class is
        // initialized.
        new Tracking.TrackingObject("voiceAssistants");
        new Tracking.TrackingObject("channelSideMenu");
        Tracking.TrackingObject.create("manageFavorites");
    }
}

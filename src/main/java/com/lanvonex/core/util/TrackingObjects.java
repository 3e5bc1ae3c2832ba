/*
 * Holds shared Tracking.TrackingObject constants for playback types, recording actions, casting,
 * ads and list interactions. Each one is built once from a fixed label when the class is first
 * initialized. Static blocks sit between the fields, and Java runs field initializers and static
 * blocks in textual order, so every object here is created in the order it appears.
 */
package com.lanvonex.core.util;

public class TrackingObjects {
    public static final Tracking.TrackingObject tvod = new Tracking.TrackingObject("tvod");
    public static final Tracking.TrackingObject avod = new Tracking.TrackingObject("avod");
    public static final Tracking.TrackingObject live = new Tracking.TrackingObject("live");
    public static final Tracking.TrackingObject recall = new Tracking.TrackingObject("recall");
    public static final Tracking.TrackingObject pvr = new Tracking.TrackingObject("pvr");
    public static final Tracking.TrackingObject timeshift = new Tracking.TrackingObject("timeshift");
    public static final Tracking.TrackingObject vodMovie = new Tracking.TrackingObject("vodMovie");
    public static final Tracking.TrackingObject lpvr = new Tracking.TrackingObject("lpvr");

    static {
        // This object is created but kept in no field; whatever the TrackingObject constructor
        // does with it happens during class initialization, before exoPlayer below.
        new Tracking.TrackingObject("chromecast");
    }
    public static final Tracking.TrackingObject exoPlayer = new Tracking.TrackingObject("exoPlayer");
    public static final Tracking.TrackingObject subscriptionRetried = new Tracking.TrackingObject("subscriptionRetried");

    /**
     * ContentTrackingObjects also builds an object labelled "set"; this is a separate instance
     * with the same label.
     */
    public static final Tracking.TrackingObject set = new Tracking.TrackingObject("set");
    public static final Tracking.TrackingObject unset = new Tracking.TrackingObject("unset");
    /**
     * These two labels use snake_case, unlike most labels here; the exact strings are what the
     * objects carry.
     */
    public static final Tracking.TrackingObject setSeries = new Tracking.TrackingObject("set_series");
    public static final Tracking.TrackingObject unsetSeries = new Tracking.TrackingObject("unset_series");

    public static final Tracking.TrackingObject startCasting = new Tracking.TrackingObject("startCasting");
    public static final Tracking.TrackingObject start = new Tracking.TrackingObject("start");
    public static final Tracking.TrackingObject skip = new Tracking.TrackingObject("skip");
    public static final Tracking.TrackingObject complete = new Tracking.TrackingObject("complete");
    public static final Tracking.TrackingObject impression = new Tracking.TrackingObject("impression");
    public static final Tracking.TrackingObject show = new Tracking.TrackingObject("show");
    public static final Tracking.TrackingObject clickTab = new Tracking.TrackingObject("clickTab");
    public static final Tracking.TrackingObject filter = new Tracking.TrackingObject("filter");
    public static final Tracking.TrackingObject sort = new Tracking.TrackingObject("sort");
    public static final Tracking.TrackingObject switchTab = new Tracking.TrackingObject("switchTab");
    public static final Tracking.TrackingObject open = new Tracking.TrackingObject("open");
    static {
        // Created only for its constructor's effect during initialization, between open and
        // deleteMultipleRecordings.
        new Tracking.TrackingObject("live_recall_pvr");
    }
    public static final Tracking.TrackingObject deleteMultipleRecordings = new Tracking.TrackingObject("deleteMultipleRecordings");
    public static final Tracking.TrackingObject listToggle = new Tracking.TrackingObject("listToggle");
    static {
        // None of these five objects is stored; they exist only through what the constructor does
        // when this class loads.
        new Tracking.TrackingObject("select_all");
        new Tracking.TrackingObject("select_favorites");
        new Tracking.TrackingObject("select_category");
        new Tracking.TrackingObject("guideNavigation");
        new Tracking.TrackingObject("open_manageFavorites");

        // These two go through the static create() instead of the constructor, and their results
        // are likewise dropped.
        Tracking.TrackingObject.create("addChannel");
        Tracking.TrackingObject.create("removeChannel");
    }
}

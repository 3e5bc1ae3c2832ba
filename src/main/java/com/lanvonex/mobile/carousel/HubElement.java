package com.lanvonex.mobile.carousel;

/**
 * One row of HighlightsAdapter: type 0 holds a TeaserCollection, type 1 an AdResponse, in data.
 */
public class HubElement {
    public final int type;
    public final Object data;

    public HubElement(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}

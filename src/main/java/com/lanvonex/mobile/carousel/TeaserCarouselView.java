/*
 * Contract for views that show teaser pages with channel metadata and can set or scroll to a page.
 */
package com.lanvonex.mobile.carousel;

import com.lanvonex.core.model.Teaser;

import app.channel.data.ChannelData;

import java.util.List;
import java.util.Map;

/**
 * Interface for the teaser carousel views
 */
public interface TeaserCarouselView {
    void setTeasers(List<Teaser> teasers);
    void setMetadata(Map<String, ChannelData> metadata);
    int getCurrentPage();
    void setCurrentPage(int page);
    void scrollToPage(int page);
}

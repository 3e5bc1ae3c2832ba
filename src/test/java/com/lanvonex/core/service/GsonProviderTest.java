/*
 * Checks the shared Gson from GsonProvider. A CallsignMapping round-trips with its channel ids
 * joined by semicolons, and a mapping missing fields reads as null. A null boolean on a Teaser
 * reads as false. Enums read by name in any case, an unknown PageStyle becomes PageStyle.NULL, and
 * enums are written in lower case.
 */
package com.lanvonex.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.lanvonex.core.alexa.model.zapi.CallsignMapping;
import com.lanvonex.core.model.PageStyle;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.VodType;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared JSON setup: the app's own adapters, the name-based enums and the Alexa callsign mapping. */
@RunWith(RobolectricTestRunner.class)
public class GsonProviderTest {

    private final Gson gson = GsonProvider.gson();

    @Test
    public void callsignMappingKeepsItsChannelIdsAsOneStringAndAPartialMappingIsDropped() {
        CallsignMapping mapping = new CallsignMapping("DEMO", Arrays.asList("news1", "sport1"), "combee-1");
        String json = gson.toJson(mapping);
        // The id list ["news1","sport1"] is written as the single string "news1;sport1".
        assertEquals("{\"callsign\":\"DEMO\",\"lanvonex_channel_ids\":\"news1;sport1\",\"amazon_combee_id\":\"combee-1\"}",
                json);
        // Reading the JSON back gives a mapping equal to the original.
        assertEquals(mapping, gson.fromJson(json, CallsignMapping.class));
        // With amazon_combee_id missing, the whole mapping reads as null rather than as a partial
        // object.
        assertNull(gson.fromJson("{\"callsign\":\"DEMO\",\"lanvonex_channel_ids\":\"news1\"}", CallsignMapping.class));
    }

    /** A teaser whose marquee flag the server sends as null is read with the flag off, not refused with its page. */
    @Test
    public void teaserWithANullMarqueeFlagIsReadWithTheFlagOff() {
        Teaser teaser = gson.fromJson("{\"teasable_type\":\"Tv::Broadcast\",\"teasable_id\":\"1003\","
                + "\"title\":\"Midday News\",\"display_subtitle_in_marquee\":null}", Teaser.class);
        assertEquals("Midday News", teaser.getTitle());
        assertFalse(teaser.getDisplaySubtitleInMarquee());
    }

    @Test
    public void enumsReadByNameIgnoringCaseAndStylesFallBackToNull() {
        assertEquals(VodType.TVOD, gson.fromJson("\"tvod\"", VodType.class));
        assertEquals(VodType.SVOD, gson.fromJson("\"SVOD\"", VodType.class));
        assertEquals(PageStyle.CHANNEL_CAROUSEL, gson.fromJson("\"channel_carousel\"", PageStyle.class));
        // "hero" names no PageStyle, so it reads as PageStyle.NULL instead of throwing.
        assertEquals(PageStyle.NULL, gson.fromJson("\"hero\"", PageStyle.class));
        // Writing uses the lower-case name.
        assertEquals("\"marquee\"", gson.toJson(PageStyle.MARQUEE, PageStyle.class));
    }
}

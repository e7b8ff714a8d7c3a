/*
 * Checks AdConfig.fromJson against JSON built from two shared fragments. REQUIRED holds the fields
 * the tests use as a minimal valid ad, and FULL adds optional display, tracking and video fields.
 * The tests cover a full parse, the defaults filled in when optional fields are absent, inputs
 * that give null, the list helper on empty input, the string decoder, toString, and a
 * serialization round trip.
 */
package com.apptracker.android.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    /**
     * A JSON fragment with no braces, so tests can wrap it alone or append further fields after a
     * comma.
     */
    private static final String REQUIRED = "\"positionX\":3,\"positionY\":4,\"fullScreen\":1,"
            + "\"closeTrackingUrls\":[\"http://t/close\"],\"clickTrackingUrls\":[\"http://t/click1\",\"http://t/click2\"]";

    private static final String FULL = "{" + REQUIRED + ",\"html\":\"<p>ad</p>\",\"maskAlpha\":\"0.8\","
            + "\"impressionUrls\":[\"http://t/imp\"],\"closeDelay\":5,\"marketplaceAppId\":\"app.id\","
            + "\"video\":{\"mediaUrl\":\"http://127.0.0.1/media/ad.mp4\",\"allowSkip\":1,"
            + "\"mediaStartUrls\":[\"http://t/start\"],\"mediaEndUrls\":[\"http://t/end\"],"
            + "\"mediaProgress50Urls\":[\"http://t/p50\"]}}";

    private static AdConfig parse(String json) throws Exception {
        return AdConfig.fromJson(new JSONObject(json));
    }

    @Test
    public void parsesFullAd() throws Exception {
        AdConfig config = parse(FULL);

        assertEquals("<p>ad</p>", config.getHtml());
        assertEquals(3, config.getPositionX());
        assertEquals(4, config.getPositionY());
        // A fullScreen value of 1 in the JSON reads back as true.
        assertTrue(config.getFullScreen());
        assertEquals(Collections.singletonList("http://t/close"), config.getCloseTrackingUrls());
        assertEquals(Arrays.asList("http://t/click1", "http://t/click2"), config.getClickTrackingUrls());
        // maskAlpha arrives as the string "0.8" and must come back as a float.
        assertEquals(0.8f, config.getMaskAlpha(), 0.0001f);
        assertEquals(Collections.singletonList("http://t/imp"), config.getImpressionUrls());
        assertEquals(5, config.getCloseDelay());
        assertEquals("app.id", config.getMarketplaceAppId());
        assertEquals("http://127.0.0.1/media/ad.mp4", config.getMediaUrl());
        // Unlike fullScreen, allowSkip stays an int, so 1 is returned as 1.
        assertEquals(1, config.getAllowSkip());
        assertEquals(Collections.singletonList("http://t/start"), config.getMediaStartUrls());
        assertEquals(Collections.singletonList("http://t/end"), config.getMediaEndUrls());
        assertEquals(Collections.singletonList("http://t/p50"), config.getMediaProgress50Urls());
        // The media id is a fixed 32-digit lowercase hex value, which makes the result repeatable
        // for this input.
        assertEquals("57285ecd5fb70149e6c4514324047049", config.getMediaId());
        assertNotNull(config.getDeviceInfo());
        assertTrue(config.getHasMedia());
    }

    @Test
    public void requiredFieldsOnlyKeepDefaults() throws Exception {
        AdConfig config = parse("{" + REQUIRED + "}");

        // The default expiry is three days in seconds: 3 × 24 × 60 × 60 = 259200.
        assertEquals(3 * 24 * 60 * 60, config.getExpiry());
        assertEquals(0.5f, config.getMaskAlpha(), 0.0001f);
        assertEquals(30, config.getCloseSize());
        // The default app-detected time is thirty days in seconds, which is 2592000.
        assertEquals(30 * 24 * 60 * 60, config.getAppDetectedTime());
        assertEquals(2, config.getCacheMode());
        assertTrue(config.getAutoPlay());
        assertTrue(config.getKeepAspectRatio());
        assertEquals(100, config.getRewardNotifierPercent());
        // With no video object there is no media, and the media URL lists come back empty rather
        // than null.
        assertFalse(config.getHasMedia());
        assertTrue(config.getMediaStartUrls().isEmpty());
        assertTrue(config.getMediaProgress75Urls().isEmpty());

        // A video object with no mediaUrl still counts as no media, and it leaves the media id
        // null.
        AdConfig emptyVideo = parse("{" + REQUIRED + ",\"video\":{}}");
        assertFalse(emptyVideo.getHasMedia());
        assertNull(emptyVideo.getMediaId());
    }

    @Test
    public void invalidInputGivesNull() throws Exception {
        assertNull(AdConfig.fromJson(null));
        // Leaving out clickTrackingUrls is enough to reject the ad.
        assertNull(parse("{\"positionX\":3,\"positionY\":4,\"fullScreen\":1,\"closeTrackingUrls\":[]}"));
        // A media URL list given as a string instead of an array makes the whole parse return
        // null, not just that field.
        assertNull(parse("{" + REQUIRED + ",\"video\":{\"mediaUrl\":\"http://m\",\"mediaStartUrls\":\"x\"}}"));
    }

    @Test
    public void parseStringListOfNothingIsEmpty() {
        // Both a null array and an empty array give an empty list, never null.
        assertTrue(AdConfig.parseStringList(null).isEmpty());
        assertTrue(AdConfig.parseStringList(new JSONArray()).isEmpty());
    }

    @Test
    public void decodeStringAlternatesKeysFromLastCharacter() {
        // Pins the decoder's exact output for "abc", so any change to its key handling shows up
        // here.
        assertEquals("+\u0019)", AdConfig.decodeString("abc"));
    }

    @Test
    public void toStringShowsValues() throws Exception {
        // Values from the main fields, the click list and the video lists must all appear in the
        // text.
        String text = parse(FULL).toString();

        assertTrue(text.contains("<p>ad</p>"));
        assertTrue(text.contains("http://t/click2"));
        assertTrue(text.contains("http://t/p50"));
    }

    @Test
    public void survivesSerialization() throws Exception {
        // Writes a full config with Java serialization and reads it back. The media id and the
        // list order must survive the trip.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(parse(FULL));
        }
        AdConfig copy = (AdConfig) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("57285ecd5fb70149e6c4514324047049", copy.getMediaId());
        assertEquals(Arrays.asList("http://t/click1", "http://t/click2"), copy.getClickTrackingUrls());
    }
}

/*
 * Parses an ad's JSON description into a serializable object holding layout, close-button,
 * tracking-URL, HTML-fragment and video-playback settings. fromJson reads the input in three
 * guarded stages: required layout fields, optional top-level fields, then an optional nested
 * "video" object. A JSONException in any stage abandons the whole parse with a null result. On
 * success it copies every local into a fresh instance through the setters. parseStringList turns
 * each URL array into a list, so array-backed lists come out empty, not null, when their key is
 * absent.
 */
package com.apptracker.android.module;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.apptracker.android.base.KeyStrings;
import com.apptracker.android.common.TextKeys;
import com.apptracker.android.download.DeviceIds;
import com.apptracker.android.download.Hash;
import com.apptracker.android.download.Log2;
import com.apptracker.android.download.UrlTriple;

/**
 * Only fromJson fills the list fields. A plainly constructed instance keeps them null, which
 * toString and callers of the list getters rely on not happening.
 */
public class AdConfig implements Serializable {
    private int width;
    private int height;
    private boolean fullScreen;
    private int positionX;
    private int positionY;
    private int allowSkip;
    private boolean autoPlay;
    private boolean keepAspectRatio;
    private int orientation;
    private float maskAlpha;
    private ArrayList<String> closeTrackingUrls;
    private ArrayList<String> clickTrackingUrls;
    private String extraUrl;
    private String resourceUrl;
    private String html;
    private String startingHtml;
    private String endingHtml;
    private String overlayHtml;
    private String invitationHtml;
    private String backgroundHtml;
    private int cacheMode;
    private long mediaExpiry;
    private String deviceInfo;
    private long timestamp;
    private ArrayList<String> mediaStartUrls;
    private ArrayList<String> mediaEndUrls;
    private ArrayList<String> mediaSkipUrls;
    private ArrayList<String> mediaReplayUrls;
    private ArrayList<String> mediaMuteUrls;
    private ArrayList<String> mediaUnmuteUrls;
    private ArrayList<String> mediaPauseUrls;
    private ArrayList<String> mediaResumeUrls;
    private ArrayList<String> mediaFullscreenUrls;
    private ArrayList<String> mediaExitFullscreenUrls;
    private ArrayList<String> mediaAcceptInvitationUrls;
    private ArrayList<String> mediaProgress25Urls;
    private ArrayList<String> mediaProgress50Urls;
    private ArrayList<String> mediaProgress75Urls;
    private String mediaId;
    private String mediaUrl;
    private List<String> impressionUrls;
    private int rewardNotifierPercent;
    private String appDetectedTrackingUrl;
    private int appDetectedTime;
    private boolean appDetectedOpen;
    private int allowRewardNotifier;
    private String marketplaceAppId;
    private boolean displayOnComplete = false;
    /**
     * Java serialization skips transient fields, so a deserialized copy has this as null even when
     * the source held entries.
     */
    private transient List<UrlTriple<URL, String, String>> htmlResourceUrls;
    private boolean clickOpenNative = false;
    private int closePosition;
    private int closeSize;
    private int closeDelay;
    private boolean hasMedia;
    /**
     * Defaults to 259,200 (3 × 24 × 60 × 60), the same three-day value fromJson falls back to.
     * fromJson always overwrites it through setExpiry.
     */
    private long expiry = 3 * 24 * 60 * 60;

    /**
     * Returns a fully populated config, or null when the input is null or any stage hits a
     * JSONException. No partial object ever escapes. Defaults come from the locals declared before
     * each stage, and a stage overwrites a local only when its key is present.
     */
    public static AdConfig fromJson(JSONObject jObject) {
        // A null input is reported through Log2.e and yields null rather than throwing.
        if (jObject == null) {
            Log2.e("", KeyStrings.decode(""));
            return null;
        }

        // default to 3 days when not set
        long expiry = 3 * 24 * 60 * 60;

        // Read in its own catch-all try, so a missing or non-numeric expiry keeps the 259,200
        // default instead of failing the parse.
        try {
            expiry = jObject.getLong("expiry");
        } catch (Exception e) {}

        JSONArray closeTrackingArray;
        JSONArray clickTrackingArray;
        String html = "";
        // The 0.5 default survives whenever the maskAlpha block below fails for any reason.
        float maskAlpha = .5f;
        int width = 0;
        int height = 0;
        int positionX = 0;
        int positionY = 0;
        // These three have no initializer. The compiler accepts them because the try block assigns
        // each one before any use, and its catch returns.
        int orientation;
        boolean fullScreen;
        boolean displayOnComplete;

        try {
            if (jObject.has("html")) {
                html = (String) jObject.get("html");
            }
            // Guarded by has(), so an absent key leaves height at 0. The same holds for width
            // below.
            if (jObject.has("")) {
                height = jObject.getInt("");
            }
            if (jObject.has("")) {
                width = jObject.getInt("");
            }
            // True only for an integer exactly 1: 0 or 2 both give false. A present but
            // non-numeric value makes getInt throw and voids the whole config.
            if (jObject.has("displayOnComplete") && jObject.getInt("displayOnComplete") == 1) {
                displayOnComplete = true;
            } else {
                displayOnComplete = false;
            }
            // An absent key gives orientation 0.
            if (jObject.has("orientation")) {
                orientation = jObject.getInt("orientation");
            } else {
                orientation = 0;
            }
            // None of the next five reads is guarded by has(). A missing positionX, positionY,
            // closeTrackingUrls, clickTrackingUrls or fullScreen throws JSONException and makes
            // fromJson return null.
            positionX = jObject.getInt("positionX");
            positionY = jObject.getInt("positionY");
            closeTrackingArray = jObject.getJSONArray("closeTrackingUrls");
            clickTrackingArray = jObject.getJSONArray("clickTrackingUrls");
            // Only the value 1 means full screen; any other integer is false.
            fullScreen = jObject.getInt("fullScreen") == 1;
            // Catches every Exception, including a failed String cast. A string "0.8" gives 0.8f,
            // while a bare JSON number or the text "abc" leaves 0.5.
            try { // optional with default
                String maskAlphaString = (String) jObject.get("maskAlpha");
                maskAlpha = Float.parseFloat(maskAlphaString);
            } catch (Exception e) {
            }
        } catch (JSONException e) {
            // Returning here discards everything read so far, including expiry.
            Log2.e("", TextKeys.decode("") + e);
            return null;
        }

        // defaults to 0 when unset
        int allowRewardNotifier;

        List<String> impressionUrls;
        // defaults to null when unset
        String marketplaceAppId;
        // Absent values use different sentinels: resourceUrl stays null but appDetectedTrackingUrl
        // stays an empty string. Callers must test each one accordingly.
        String resourceUrl = null;
        String appDetectedTrackingUrl = "";
        JSONArray htmlResourceUrls;
        // Stays null when the htmlResourceUrls key is absent. It becomes an empty list when the
        // key is present but no entry is accepted.
        List<UrlTriple<URL, String, String>> htmlResourceUrlsTemp = null;
        boolean appDetectedOpen;
        boolean clickOpenNative;
        int closeDelay;
        int closePosition;
        int closeSize;
        int appDetectedTime;

        // Every key here is optional, but a present key of the wrong type still throws
        // JSONException and voids the config.
        try { // optional elements
            if (jObject.has("resourceUrl")) {
                resourceUrl = jObject.getString("resourceUrl");
            }
            if (jObject.has("clickOpenNative") && jObject.getInt("clickOpenNative") == 1) {
                clickOpenNative = true;
            } else {
                clickOpenNative = false;
            }
            if (jObject.has("closeDelay")) {
                closeDelay = jObject.getInt("closeDelay");
            } else {
                closeDelay = 0;
            }
            if (jObject.has("closePosition")) {
                closePosition = jObject.getInt("closePosition");
            } else {
                closePosition = 0;
            }
            if (jObject.has("closeSize")) {
                closeSize = jObject.getInt("closeSize");
            } else {
                // The close-size default is 30, unlike closeDelay and closePosition, which default
                // to 0.
                closeSize = 30;
            }
            if (jObject.has("marketplaceAppId")) {
                marketplaceAppId = jObject.getString("marketplaceAppId");
            } else {
                marketplaceAppId = null;
            }
            if (jObject.has("appDetectedTrackingUrl")) {
                appDetectedTrackingUrl = jObject.getString("appDetectedTrackingUrl");
            }
            if (jObject.has("appDetectedOpen") && jObject.getInt("appDetectedOpen") == 1) {
                appDetectedOpen = true;
            } else {
                appDetectedOpen = false;
            }
            if (jObject.has("appDetectedTime")) {
                appDetectedTime = jObject.getInt("appDetectedTime");
            } else {
                // Default is the same day-to-seconds product as expiry, but for 30 days: 30 × 24 ×
                // 60 × 60 = 2,592,000, well within int range.
                appDetectedTime = 30 * 24 * 60 * 60;
            }
            if (jObject.has("htmlResourceUrls")) {

                htmlResourceUrls = jObject.getJSONArray("htmlResourceUrls");
                htmlResourceUrlsTemp = new ArrayList<>();

                for (int i = 0; i < htmlResourceUrls.length(); ++i) {
                    // This read sits outside the per-entry try. An element that is not a JSON
                    // object throws to the outer catch and nulls the whole config, not just that
                    // entry.
                    JSONObject tempResource = htmlResourceUrls.getJSONObject(i);
                    String tempUrlStr;
                    URL tempUrl;
                    String tempDirectory;
                    String tempMd5Hash;

                    // Catches every Exception for the entry, whether a missing key or a
                    // MalformedURLException from new URL, and skips only that entry.
                    try {
                        // An entry is kept only when one of its fields equals a decoded constant.
                        // It then becomes a UrlTriple of URL, directory string and hash string, in
                        // that order. Entries matching neither branch are dropped silently.
                        if (TextKeys.decode("").equals(tempResource.getString(KeyStrings.decode("")))) {
                            tempUrlStr = tempResource.getString(TextKeys.decode(""));
                            tempUrl = new URL(tempUrlStr);
                            tempDirectory = tempResource.getString(KeyStrings.decode(""));
                            tempMd5Hash = tempResource.getString(TextKeys.decode(""));
                            htmlResourceUrlsTemp.add(new UrlTriple<>(tempUrl, tempDirectory, tempMd5Hash));
                        } else if (KeyStrings.decode("").equals(tempResource.getString(TextKeys.decode("")))) {
                            tempUrlStr = tempResource.getString(KeyStrings.decode(""));
                            tempUrl = new URL(tempUrlStr);
                            tempDirectory = tempResource.getString(TextKeys.decode(""));
                            tempMd5Hash = tempResource.getString(KeyStrings.decode(""));
                            htmlResourceUrlsTemp.add(new UrlTriple<>(tempUrl, tempDirectory, tempMd5Hash));
                        }
                    } catch (Exception e) {
                        // Skipping here keeps list order for the surviving entries, but their
                        // positions no longer line up with the JSON array.
                        continue;
                    }
                }
            }
            if (jObject.has("impressionUrls")) {
                JSONArray impressionUrlsArray = jObject.getJSONArray("impressionUrls");
                // Unlike the other tracking lists, this one stays null when its key is absent.
                // Only a present array goes through parseStringList.
                impressionUrls = parseStringList(impressionUrlsArray);
            } else {
                impressionUrls = null;
            }
            if (jObject.has("allowRewardNotifier")) {
                allowRewardNotifier = jObject.getInt("allowRewardNotifier");
            } else {
                // An absent allowRewardNotifier gives 0.
                allowRewardNotifier = 0;
            }
        } catch (JSONException e) {
            Log2.e("", TextKeys.decode("") + e);
            return null;
        }

        String backgroundHtml = null;
        String startingHtml = null;
        String overlayHtml = null;
        String endingHtml = null;
        String invitationHtml = null;
        String mediaUrl = null;
        String mediaId = null;
        String extraUrl = null;
        // Stays 0 unless the video object supplies mediaExpiry.
        long mediaExpiry = 0l;
        JSONArray mediaStartUrls = null;
        JSONArray mediaEndUrls = null;
        JSONArray mediaSkipUrls = null;
        JSONArray mediaReplayUrls = null;
        JSONArray mediaMuteUrls = null;
        JSONArray mediaUnmuteUrls = null;
        JSONArray mediaPauseUrls = null;
        JSONArray mediaResumeUrls = null;
        JSONArray mediaFullscreenUrls = null;
        JSONArray mediaExitFullscreenUrls = null;
        JSONArray mediaAcceptInvitationUrls = null;
        JSONArray mediaProgress25Urls = null;
        JSONArray mediaProgress50Urls = null;
        JSONArray mediaProgress75Urls = null;
        // These defaults apply both when there is no video object and when the video object lacks
        // the key.
        int cacheMode = 2;
        int allowSkip = 0;
        boolean autoPlay = true;
        boolean keepAspectRatio = true;
        int rewardNotifierPercent = 100;

        // optional video element with defaults
        try {
            // The whole video stage is optional. Without the key every media local keeps its
            // default, so mediaUrl stays null and hasMedia ends false.
            if (jObject.has("video")) {
                JSONObject videoObject = jObject.getJSONObject("video");
                if (videoObject.has("cache")) {
                    cacheMode = videoObject.getInt("cache");
                }
                if (videoObject.has("allowSkip")) {
                    allowSkip = videoObject.getInt("allowSkip");
                }
                // Inverted relative to the top-level flags: autoPlay turns false only when the key
                // is present and not 1. So 0 gives false, 2 gives false, and absent gives true.
                if (videoObject.has("autoPlay") && videoObject.getInt("autoPlay") != 1) {
                    autoPlay = false;
                } else {
                    autoPlay = true;
                }
                // Follows the same inverted rule as autoPlay: only a present value other than 1
                // clears keepAspectRatio.
                if (videoObject.has("keepAspectRatio") && videoObject.getInt("keepAspectRatio") != 1) {
                    keepAspectRatio = false;
                } else {
                    keepAspectRatio = true;
                }
                if (videoObject.has("mediaStartUrls")) {
                    mediaStartUrls = videoObject.getJSONArray("mediaStartUrls");
                }
                if (videoObject.has("mediaEndUrls")) {
                    mediaEndUrls = videoObject.getJSONArray("mediaEndUrls");
                }
                if (videoObject.has("mediaSkipUrls")) {
                    mediaSkipUrls = videoObject.getJSONArray("mediaSkipUrls");
                }
                if (videoObject.has("mediaReplayUrls")) {
                    mediaReplayUrls = videoObject.getJSONArray("mediaReplayUrls");
                }
                if (videoObject.has("mediaUrl")) {
                    mediaUrl = videoObject.getString("mediaUrl");
                }
                if (videoObject.has("backgroundHtml")) {
                    backgroundHtml = videoObject.getString("backgroundHtml");
                }
                if (videoObject.has("startingHtml")) {
                    startingHtml = videoObject.getString("startingHtml");
                }
                if (videoObject.has("overlayHtml")) {
                    overlayHtml = videoObject.getString("overlayHtml");
                }
                if (videoObject.has("endingHtml")) {
                    endingHtml = videoObject.getString("endingHtml");
                }
                if (videoObject.has("invitationHtml")) {
                    invitationHtml = videoObject.getString("invitationHtml");
                }
                if (videoObject.has("mediaProgress25Urls")) {
                    mediaProgress25Urls = videoObject.getJSONArray("mediaProgress25Urls");
                }
                if (videoObject.has("mediaProgress50Urls")) {
                    mediaProgress50Urls = videoObject.getJSONArray("mediaProgress50Urls");
                }
                if (videoObject.has("mediaProgress75Urls")) {
                    mediaProgress75Urls = videoObject.getJSONArray("mediaProgress75Urls");
                }
                // The else branch re-applies 100, the same value the local was initialised with.
                if (videoObject.has("rewardNotifierPercent")) {
                    rewardNotifierPercent = videoObject.getInt("rewardNotifierPercent");
                } else {
                    rewardNotifierPercent = 100;
                }
                if (videoObject.has("mediaMuteUrls")) {
                    mediaMuteUrls = videoObject.getJSONArray("mediaMuteUrls");
                }
                if (videoObject.has("mediaUnmuteUrls")) {
                    mediaUnmuteUrls = videoObject.getJSONArray("mediaUnmuteUrls");
                }
                if (videoObject.has("mediaPauseUrls")) {
                    mediaPauseUrls = videoObject.getJSONArray("mediaPauseUrls");
                }
                if (videoObject.has("mediaResumeUrls")) {
                    mediaResumeUrls = videoObject.getJSONArray("mediaResumeUrls");
                }
                if (videoObject.has("mediaFullscreenUrls")) {
                    mediaFullscreenUrls = videoObject.getJSONArray("mediaFullscreenUrls");
                }
                if (videoObject.has("mediaExitFullscreenUrls")) {
                    mediaExitFullscreenUrls = videoObject.getJSONArray("mediaExitFullscreenUrls");
                }
                if (videoObject.has("mediaAcceptInvitationUrls")) {
                    mediaAcceptInvitationUrls = videoObject.getJSONArray("mediaAcceptInvitationUrls");
                }
                // An explicit mediaId wins. Otherwise the id is Hash.digest over mediaUrl's bytes,
                // encoded with the platform default charset that getBytes() without an argument
                // uses. With neither, mediaId stays null.
                if (videoObject.has("mediaId")) {
                    mediaId = videoObject.getString("mediaId");
                } else if (mediaUrl != null) {
                    mediaId = Hash.digest(mediaUrl.getBytes());
                }
                if (videoObject.has("mediaExpiry")) {
                    // Read as an int and widened to the long local.
                    mediaExpiry = videoObject.getInt("mediaExpiry");
                }
                // Passes the three raw progress arrays, each a JSONArray or null, to Log2.d after
                // the video object has been read.
                Log2.d("", KeyStrings.decode("") + mediaProgress25Urls + TextKeys.decode("") + mediaProgress50Urls + KeyStrings.decode("") + mediaProgress75Urls);
            }
        } catch (JSONException e) {
            Log2.e("", TextKeys.decode("") + e);
            return null;
        }

        // hasMedia is true only when the video object supplied mediaUrl, since nothing else
        // assigns that local.
        boolean hasMedia = true;
        if (mediaUrl == null) {
            hasMedia = false;
        }

        // Every value is now final. From here on the method only transfers locals through setters
        // and cannot fail on JSON.
        AdConfig config = new AdConfig();

        config.setWidth(width);
        config.setHeight(height);
        config.setFullScreen(fullScreen);
        config.setPositionX(positionX);
        config.setPositionY(positionY);
        config.setMaskAlpha(maskAlpha);
        // parseStringList turns a null array from an absent key into an empty list. So each
        // array-backed list set below is non-null, even without a video object.
        config.setCloseTrackingUrls(parseStringList(closeTrackingArray));
        config.setClickTrackingUrls(parseStringList(clickTrackingArray));
        config.setHtml(html);
        config.setHasMedia(hasMedia);
        config.setCacheMode(cacheMode);
        config.setExpiry(expiry);
        config.setAllowSkip(allowSkip);
        config.setAutoPlay(autoPlay);
        config.setKeepAspectRatio(keepAspectRatio);
        config.setOrientation(orientation);
        config.setMediaUrl(mediaUrl);
        config.setExtraUrl(extraUrl);
        config.setBackgroundHtml(backgroundHtml);
        config.setStartingHtml(startingHtml);
        config.setOverlayHtml(overlayHtml);
        config.setEndingHtml(endingHtml);
        config.setInvitationHtml(invitationHtml);
        // Every parsed config starts with timestamp 0. Nothing in this class sets any other value.
        config.setTimestamp(0);
        config.setMediaStartUrls(parseStringList(mediaStartUrls));
        config.setMediaEndUrls(parseStringList(mediaEndUrls));
        config.setMediaSkipUrls(parseStringList(mediaSkipUrls));
        config.setMediaReplayUrls(parseStringList(mediaReplayUrls));
        config.setMediaMuteUrls(parseStringList(mediaMuteUrls));
        config.setMediaUnmuteUrls(parseStringList(mediaUnmuteUrls));
        config.setMediaPauseUrls(parseStringList(mediaPauseUrls));
        config.setMediaResumeUrls(parseStringList(mediaResumeUrls));
        config.setMediaFullscreenUrls(parseStringList(mediaFullscreenUrls));
        config.setMediaExitFullscreenUrls(parseStringList(mediaExitFullscreenUrls));
        config.setMediaAcceptInvitationUrls(parseStringList(mediaAcceptInvitationUrls));
        config.setMediaProgress25Urls(parseStringList(mediaProgress25Urls));
        config.setMediaProgress50Urls(parseStringList(mediaProgress50Urls));
        config.setMediaProgress75Urls(parseStringList(mediaProgress75Urls));
        config.setRewardNotifierPercent(rewardNotifierPercent);
        config.setMediaId(mediaId);
        config.setMediaExpiry(mediaExpiry);
        config.setDisplayOnComplete(displayOnComplete);
        config.setMarketplaceAppId(marketplaceAppId);
        config.setClickOpenNative(clickOpenNative);
        config.setResourceUrl(resourceUrl);
        config.setCloseDelay(closeDelay);
        config.setClosePosition(closePosition);
        config.setCloseSize(closeSize);
        config.setAppDetectedOpen(appDetectedOpen);
        config.setAppDetectedTime(appDetectedTime);
        config.setAppDetectedTrackingUrl(appDetectedTrackingUrl);
        // May be null or empty, as described where htmlResourceUrlsTemp is declared.
        config.setHtmlResourceUrls(htmlResourceUrlsTemp);
        config.setImpressionUrls(impressionUrls);
        // The device identifier is taken from DeviceIds.getId() at parse time and stored with the
        // config.
        config.setDeviceInfo(DeviceIds.getId());
        config.setAllowRewardNotifier(allowRewardNotifier);

        return config;
    }

    /**
     * Always returns a new, non-null ArrayList. A null or empty array returns it empty straight
     * away.
     */
    public static ArrayList<String> parseStringList(JSONArray jUrls) {
        ArrayList<String> urls = new ArrayList<>();
        if (jUrls == null || jUrls.length() == 0) {
            return urls;
        }
        // An element whose getString throws is dropped. For example, a three-element array with
        // one bad element yields a two-element list.
        for (int i = 0; i < jUrls.length(); i++) {
            try {
                String url = jUrls.getString(i);
                urls.add(url);
            } catch (Exception e) {
            }
        }
        return urls;
    }

    // Simple xor obfuscation, keys alternate starting from the last character
    public static String decodeString(String decodeMe) {
        // XORs each character with one of two keys, which alternate counting from the last
        // character. Because XOR undoes itself, decoding an output again returns the input. A null
        // argument throws NullPointerException at length().
        final int obfuscationkeyPrime = 0x7b;
        final int obfuscationkeyInt = 0x4a;

        char[] chars = new char[decodeMe.length()];
        for (int i = decodeMe.length() - 1; i >= 0; i--) {
            // Parity is measured from the end, so for length 3 the indices 2, 1, 0 get 0x4a, 0x7b,
            // 0x4a. The character at length − 1 always uses 0x4a.
            chars[i] = (char) (decodeMe.charAt(i) ^ ((decodeMe.length() - 1 - i) % 2 == 0 ? obfuscationkeyInt : obfuscationkeyPrime));
        }

        return new String(chars);
    }

    public int getOrientation() {
        return orientation;
    }

    public ArrayList<String> getMediaReplayUrls() {
        return mediaReplayUrls;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getBackgroundHtml() {
        return backgroundHtml;
    }

    public ArrayList<String> getMediaExitFullscreenUrls() {
        return mediaExitFullscreenUrls;
    }

    public int getPositionY() {
        return positionY;
    }

    /**
     * Always 0 for a config built by fromJson.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Null when the JSON had no resourceUrl.
     */
    public String getResourceUrl() {
        return resourceUrl;
    }

    public ArrayList<String> getMediaResumeUrls() {
        return mediaResumeUrls;
    }

    public ArrayList<String> getMediaSkipUrls() {
        return mediaSkipUrls;
    }

    public boolean getKeepAspectRatio() {
        return keepAspectRatio;
    }

    public ArrayList<String> getMediaStartUrls() {
        return mediaStartUrls;
    }

    public ArrayList<String> getMediaFullscreenUrls() {
        return mediaFullscreenUrls;
    }

    public int getRewardNotifierPercent() {
        return rewardNotifierPercent;
    }

    public String getHtml() {
        return html;
    }

    public String getInvitationHtml() {
        return invitationHtml;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Null when the JSON had no impressionUrls, unlike the array-backed list getters.
     */
    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public boolean getDisplayOnComplete() {
        return displayOnComplete;
    }

    public ArrayList<String> getMediaAcceptInvitationUrls() {
        return mediaAcceptInvitationUrls;
    }

    public ArrayList<String> getMediaProgress50Urls() {
        return mediaProgress50Urls;
    }

    public int getClosePosition() {
        return closePosition;
    }

    public ArrayList<String> getMediaEndUrls() {
        return mediaEndUrls;
    }

    public int getPositionX() {
        return positionX;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }

    /**
     * Null when the JSON had no marketplaceAppId.
     */
    public String getMarketplaceAppId() {
        return marketplaceAppId;
    }

    /**
     * 0 when the video object is absent or lacks mediaExpiry.
     */
    public long getMediaExpiry() {
        return mediaExpiry;
    }

    public void setMaskAlpha(float maskAlpha) {
        this.maskAlpha = maskAlpha;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public void setMediaExpiry(long mediaExpiry) {
        this.mediaExpiry = mediaExpiry;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setMediaReplayUrls(ArrayList<String> mediaReplayUrls) {
        this.mediaReplayUrls = mediaReplayUrls;
    }

    public void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    public void setAppDetectedOpen(boolean appDetectedOpen) {
        this.appDetectedOpen = appDetectedOpen;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public ArrayList<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public int getWidth() {
        return width;
    }

    public String getStartingHtml() {
        return startingHtml;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStartingHtml(String startingHtml) {
        this.startingHtml = startingHtml;
    }

    public void setMediaProgress50Urls(ArrayList<String> mediaProgress50Urls) {
        this.mediaProgress50Urls = mediaProgress50Urls;
    }

    /**
     * Stores the caller's list reference as it is, and the field stays transient.
     */
    public void setHtmlResourceUrls(List<UrlTriple<URL, String, String>> htmlResourceUrls) {
        this.htmlResourceUrls = htmlResourceUrls;
    }

    public void setKeepAspectRatio(boolean keepAspectRatio) {
        this.keepAspectRatio = keepAspectRatio;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public void setMediaUnmuteUrls(ArrayList<String> mediaUnmuteUrls) {
        this.mediaUnmuteUrls = mediaUnmuteUrls;
    }

    public void setMediaUrl(String value) {
        mediaUrl = value;
    }

    public void setHasMedia(boolean hasMedia) {
        this.hasMedia = hasMedia;
    }

    public void setClosePosition(int closePosition) {
        this.closePosition = closePosition;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public float getMaskAlpha() {
        return maskAlpha;
    }

    public void setCloseTrackingUrls(ArrayList<String> closeTrackingUrls) {
        this.closeTrackingUrls = closeTrackingUrls;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setDisplayOnComplete(boolean displayOnComplete) {
        this.displayOnComplete = displayOnComplete;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    /**
     * Holds an explicit id, a digest of mediaUrl, or null, in that order of precedence from
     * fromJson.
     */
    public String getMediaId() {
        return mediaId;
    }

    public void setMediaEndUrls(ArrayList<String> mediaEndUrls) {
        this.mediaEndUrls = mediaEndUrls;
    }

    public void setAppDetectedTrackingUrl(String appDetectedTrackingUrl) {
        this.appDetectedTrackingUrl = appDetectedTrackingUrl;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 0 unless the video object supplies allowSkip.
     */
    public int getAllowSkip() {
        return allowSkip;
    }

    public void setMediaFullscreenUrls(ArrayList<String> mediaFullscreenUrls) {
        this.mediaFullscreenUrls = mediaFullscreenUrls;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * 30 when the JSON had no closeSize.
     */
    public int getCloseSize() {
        return closeSize;
    }

    public void setMediaProgress75Urls(ArrayList<String> mediaProgress75Urls) {
        this.mediaProgress75Urls = mediaProgress75Urls;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setClickOpenNative(boolean clickOpenNative) {
        this.clickOpenNative = clickOpenNative;
    }

    public void setCloseSize(int closeSize) {
        this.closeSize = closeSize;
    }

    public boolean getAppDetectedOpen() {
        return appDetectedOpen;
    }

    public void setMediaStartUrls(ArrayList<String> mediaStartUrls) {
        this.mediaStartUrls = mediaStartUrls;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setRewardNotifierPercent(int rewardNotifierPercent) {
        this.rewardNotifierPercent = rewardNotifierPercent;
    }

    /**
     * The top-level expiry value, or 259,200 when it was missing or non-numeric.
     */
    public long getExpiry() {
        return expiry;
    }

    public void setMediaSkipUrls(ArrayList<String> mediaSkipUrls) {
        this.mediaSkipUrls = mediaSkipUrls;
    }

    public void setInvitationHtml(String invitationHtml) {
        this.invitationHtml = invitationHtml;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public int getHeight() {
        return height;
    }

    public void setMediaAcceptInvitationUrls(ArrayList<String> mediaAcceptInvitationUrls) {
        this.mediaAcceptInvitationUrls = mediaAcceptInvitationUrls;
    }

    public void setOverlayHtml(String overlayHtml) {
        this.overlayHtml = overlayHtml;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public void setMediaProgress25Urls(ArrayList<String> mediaProgress25Urls) {
        this.mediaProgress25Urls = mediaProgress25Urls;
    }

    public void setBackgroundHtml(String backgroundHtml) {
        this.backgroundHtml = backgroundHtml;
    }

    public void setAppDetectedTime(int appDetectedTime) {
        this.appDetectedTime = appDetectedTime;
    }

    /**
     * Null when the key was absent, and also on any deserialized copy, because the field is
     * transient.
     */
    public List<UrlTriple<URL, String, String>> getHtmlResourceUrls() {
        return htmlResourceUrls;
    }

    public void setMediaExitFullscreenUrls(ArrayList<String> mediaExitFullscreenUrls) {
        this.mediaExitFullscreenUrls = mediaExitFullscreenUrls;
    }

    public void setEndingHtml(String endingHtml) {
        this.endingHtml = endingHtml;
    }

    public void setAllowSkip(int allowSkip) {
        this.allowSkip = allowSkip;
    }

    public String getEndingHtml() {
        return endingHtml;
    }

    public void setMediaResumeUrls(ArrayList<String> mediaResumeUrls) {
        this.mediaResumeUrls = mediaResumeUrls;
    }

    public void setMarketplaceAppId(String marketplaceAppId) {
        this.marketplaceAppId = marketplaceAppId;
    }

    public void setAllowRewardNotifier(int allowRewardNotifier) {
        this.allowRewardNotifier = allowRewardNotifier;
    }

    /**
     * Mirrors whether fromJson found a mediaUrl inside the video object.
     */
    public boolean getHasMedia() {
        return hasMedia;
    }

    public void setClickTrackingUrls(ArrayList<String> clickTrackingUrls) {
        this.clickTrackingUrls = clickTrackingUrls;
    }

    public void setExtraUrl(String value) {
        extraUrl = value;
    }

    public boolean getClickOpenNative() {
        return clickOpenNative;
    }

    public void setMediaPauseUrls(ArrayList<String> mediaPauseUrls) {
        this.mediaPauseUrls = mediaPauseUrls;
    }

    /**
     * An empty string, not null, when the JSON had no appDetectedTrackingUrl.
     */
    public String getAppDetectedTrackingUrl() {
        return appDetectedTrackingUrl;
    }

    public void setMediaMuteUrls(ArrayList<String> mediaMuteUrls) {
        this.mediaMuteUrls = mediaMuteUrls;
    }

    public ArrayList<String> getMediaPauseUrls() {
        return mediaPauseUrls;
    }

    public ArrayList<String> getMediaProgress25Urls() {
        return mediaProgress25Urls;
    }

    public ArrayList<String> getMediaUnmuteUrls() {
        return mediaUnmuteUrls;
    }

    public ArrayList<String> getCloseTrackingUrls() {
        return closeTrackingUrls;
    }

    /**
     * 0 when the JSON had no allowRewardNotifier.
     */
    public int getAllowRewardNotifier() {
        return allowRewardNotifier;
    }

    /**
     * 2 unless the video object supplies cache.
     */
    public int getCacheMode() {
        return cacheMode;
    }

    public ArrayList<String> getMediaProgress75Urls() {
        return mediaProgress75Urls;
    }

    public String getOverlayHtml() {
        return overlayHtml;
    }

    /**
     * 2,592,000 when the JSON had no appDetectedTime.
     */
    public int getAppDetectedTime() {
        return appDetectedTime;
    }

    public ArrayList<String> getMediaMuteUrls() {
        return mediaMuteUrls;
    }


    @Override
    public String toString() {
        // Joins decoded labels with field values in a fixed order, for diagnostics.
        StringBuilder output = new StringBuilder();

        // The ten media lists from mediaProgress25Urls onward are called with toString() directly.
        // This only works on instances built by fromJson, where parseStringList guarantees they
        // are non-null.
        output.append(KeyStrings.decode("")).append(width)
                .append(TextKeys.decode("")).append(height)
                .append(KeyStrings.decode("")).append(positionX)
                .append(TextKeys.decode("")).append(positionY)
                .append(KeyStrings.decode(""))
                .append(fullScreen)
                .append(TextKeys.decode("")).append(maskAlpha)
                .append(KeyStrings.decode("")).append(expiry)
                .append(TextKeys.decode(""))
                .append(closeTrackingUrls)
                .append(KeyStrings.decode("")).append(clickTrackingUrls)
                .append(TextKeys.decode("")).append(expiry)
                .append(KeyStrings.decode("")).append(timestamp)
                .append(TextKeys.decode("")).append(html)
                .append(KeyStrings.decode("")).append(mediaProgress25Urls.toString())
                .append(TextKeys.decode("")).append(mediaProgress50Urls.toString())
                .append(KeyStrings.decode("")).append(mediaProgress75Urls.toString())
                .append(TextKeys.decode("")).append(mediaMuteUrls.toString())
                .append(KeyStrings.decode("")).append(mediaUnmuteUrls.toString())
                .append(TextKeys.decode("")).append(mediaFullscreenUrls.toString())
                .append(KeyStrings.decode("")).append(mediaExitFullscreenUrls.toString())
                .append(TextKeys.decode("")).append(mediaAcceptInvitationUrls.toString())
                .append(KeyStrings.decode("")).append(mediaPauseUrls.toString())
                .append(TextKeys.decode("")).append(mediaResumeUrls.toString());

        // The result includes the full html string, so it can be large.
        return output.toString();
    }
}

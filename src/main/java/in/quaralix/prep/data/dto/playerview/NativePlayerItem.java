/*
 * Moshi response describing a video for native playback. The URL, value, title and key arrive in
 * private fields read through getters, while state, ping, live-stream data, error codes and player
 * flags are public fields. Missing keys keep their defaults, such as auth "-1", pictureInPicture 0
 * and an empty playerFailedUrl.
 */
package in.quaralix.prep.data.dto.playerview;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

public class NativePlayerItem {

    @Json(name = "state")
    public String videoState = "";

    @Json(name = "native_video_url")
    private String videoUrl;

    @Json(name = "native_video_url_value")
    private String videoValue;

    @Json(name = "native_video_title")
    private String videoTitle;

    @Json(name = "native_video_url_key")
    private String videoKey;

    @Json(name = "auth")
    public String isAuthenticated = "-1";

    @Json(name = "ping")
    public Map<String, Object> ping = null;

    @Json(name = "data")
    public LiveStreamData liveStreamData;

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    /**
     * Read as an int rather than a boolean, and 0 when the JSON omits it.
     */
    @Json(name = "picture_in_picture")
    public int pictureInPicture = 0;

    @Json(name = "enable_ivs_player_mode")
    public boolean enableElmeVioMode = false;

    /**
     * Stays null, not empty, when the list is absent.
     */
    @Json(name = "error_code_list")
    public List<Integer> errorCodesList = null;

    @Json(name = "playerfailedurl")
    public String playerFailedUrl = "";

    public String getVideoKey() {
        return videoKey;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoValue() {
        return videoValue;
    }

}

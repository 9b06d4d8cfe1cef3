package in.quaralix.prep.data.dto.playerview;

import bg.k_2;

import java.util.List;
import java.util.Map;

/**
 * The four native_video fields are private with getters only, so they can be filled only through
 * their k_2 names. Other fields keep these defaults when absent: empty strings, 0, false, or null
 * lists and maps.
 */
public class NativePlayerItem {

    @k_2(name = "state")
    public String videoState = "";

    @k_2(name = "native_video_url")
    private String videoUrl;

    @k_2(name = "native_video_url_value")
    private String videoValue;

    @k_2(name = "native_video_title")
    private String videoTitle;

    @k_2(name = "native_video_url_key")
    private String videoKey;

    @k_2(name = "auth")
    public String isAuthenticated = "-1";

    @k_2(name = "ping")
    public Map<String, Object> ping = null;

    @k_2(name = "data")
    public LiveStreamData liveStreamData;

    @k_2(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    @k_2(name = "picture_in_picture")
    public int pictureInPicture = 0;

    @k_2(name = "enable_ivs_player_mode")
    public boolean enableElmeVioMode = false;

    @k_2(name = "error_code_list")
    public List<Integer> errorCodesList = null;

    @k_2(name = "playerfailedurl")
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

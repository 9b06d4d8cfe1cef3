/*
 * Podcast list response that Moshi or Gson can map under identical keys: pod rows as nested
 * untyped lists, auth defaulting to "-1", and ctinfo.
 */
package in.quaralix.prep.data.dto.podcast;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class PodcastModel {

    @Json(name = "pod")
    @SerializedName(value = "pod")
    public List<List<Object>> podCastList;

    @Json(name = "auth")
    @SerializedName(value = "auth")
    public String isAuthenticated = "-1";

    @Json(name = "ctinfo")
    @SerializedName(value = "ctinfo")
    public Map<String, Object> cleverTapEvents;
}

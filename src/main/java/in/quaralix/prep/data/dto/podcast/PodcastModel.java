package in.quaralix.prep.data.dto.podcast;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

import vd.b_2;

public class PodcastModel {

    /**
     * Each entry is an untyped row; both annotations use the same name and must stay in step.
     */
    @Json(name = "pod")
    @b_2(value = "pod")
    public List<List<Object>> podCastList;

    @Json(name = "auth")
    @b_2(value = "auth")
    public String isAuthenticated = "-1";

    @Json(name = "ctinfo")
    @b_2(value = "ctinfo")
    public Map<String, Object> cleverTapEvents;
}

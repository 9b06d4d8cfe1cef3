/*
 * Moshi response carrying only an auth string, "-1" by default, and a ctinfo map.
 */
package in.quaralix.prep.data.dto.home;

import com.squareup.moshi.Json;

import java.util.Map;

public class LocationDataModel {
    @Json(name = "auth")
    public String locationAuth = "-1";

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;
}

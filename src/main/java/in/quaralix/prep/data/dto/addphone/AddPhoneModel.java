/*
 * Moshi-mapped reply with an "auth" string that starts as "-1" and a free-form "ctinfo" map of
 * string keys to arbitrary values.
 */
package in.quaralix.prep.data.dto.addphone;

import com.squareup.moshi.Json;

import java.util.Map;

public class AddPhoneModel {

    @Json(name = "auth")
    public String isAuthenticated = "-1";

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;
}

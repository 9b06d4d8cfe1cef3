/*
 * Moshi response for a password reset: the reset string, an auth flag that defaults to "-1" and a
 * ctinfo map.
 */
package in.quaralix.prep.data.dto.forgotpassword;

import com.squareup.moshi.Json;

import java.util.Map;

public class ForgotPasswordModel {

    @Json(name = "reset")
    public String resetKey;

    @Json(name = "auth")
    public String isAuthenticated = "-1";

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;
}

package in.quaralix.prep.data.dto.login;

import com.squareup.moshi.Json;

/**
 * The log-in (and sign-up) answer: uauth is the session token, "0" when refused; newreg is "1"
 * for an account made by this call; phone is 0 when the account has no mobile number yet.
 */
public class LoginModel {

    @Json(name = "uauth")
    public String uauth;

    @Json(name = "newreg")
    public String newreg;

    @Json(name = "phone")
    public int phone;
}

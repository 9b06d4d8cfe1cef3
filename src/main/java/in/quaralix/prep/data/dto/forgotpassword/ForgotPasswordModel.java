package in.quaralix.prep.data.dto.forgotpassword;

import bg.k_2;

import java.util.Map;

public class ForgotPasswordModel {

    /**
     * All fields but isAuthenticated, which defaults to "-1", stay null until set.
     */
    @k_2(name = "reset")
    public String resetKey;

    @k_2(name = "auth")
    public String isAuthenticated = "-1";

    @k_2(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;
}

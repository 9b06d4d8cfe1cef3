/*
 * Moshi response body carrying an int resp, an auth string and a ctinfo map.
 */
package in.quaralix.prep.data.dto.edge;

import com.squareup.moshi.Json;

import java.util.Map;

public class PostDoubtModel {

    public int resp;

    /**
     * Keeps "-1" when the JSON omits the auth key.
     */
    @Json(name = "auth")
    public String isAuthenticated = "-1";

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    public int getResp() {
        return resp;
    }

    public void setResp(int resp) {
        this.resp = resp;
    }
}

package in.quaralix.prep.data.dto.edge;

import bg.k_2;

import java.util.Map;

public class PostDoubtModel {

    /**
     * resp has no k_2 name, unlike the other fields, and defaults to 0.
     */
    public int resp;

    /**
     * Stays "-1" unless an auth value is set.
     */
    @k_2(name = "auth")
    public String isAuthenticated = "-1";

    @k_2(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    public int getResp() {
        return resp;
    }

    public void setResp(int resp) {
        this.resp = resp;
    }
}

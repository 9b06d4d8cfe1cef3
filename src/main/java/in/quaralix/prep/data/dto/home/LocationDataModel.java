package in.quaralix.prep.data.dto.home;

import bg.k_2;

import java.util.Map;

/**
 * locationAuth carries the auth name and stays "-1" unless set.
 */
public class LocationDataModel {
    @k_2(name = "auth")
    public String locationAuth = "-1";

    @k_2(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;
}

package in.quaralix.prep.data.dto.podcast;

import bg.k_2;

import java.util.List;
import java.util.Map;

import vd.b_2;

public class PodcastModel {

    /**
     * Each entry is an untyped row; both annotations use the same name and must stay in step.
     */
    @k_2(name = "pod")
    @b_2(value = "pod")
    public List<List<Object>> podCastList;

    @k_2(name = "auth")
    @b_2(value = "auth")
    public String isAuthenticated = "-1";

    @k_2(name = "ctinfo")
    @b_2(value = "ctinfo")
    public Map<String, Object> cleverTapEvents;
}

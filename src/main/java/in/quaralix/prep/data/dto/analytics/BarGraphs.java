package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

import java.util.Map;

/** One time histogram: "1 bar" (you) or "2 bar" (you and the topper), and its values by row. */
public class BarGraphs {
    @Json(name = "graphtype")
    public String graphType;
    @Json(name = "graphdata")
    public GraphData graphData;

    public static class GraphData {
        @Json(name = "max_xval")
        public Integer max_xval;
        @Json(name = "xlabel")
        public String xlabel;
        @Json(name = "ylabel")
        public String ylabel;
        @Json(name = "usertotaltime")
        public String userTotalTime;
        @Json(name = "toppertotaltime")
        public String topperTotalTime;
        @Json(name = "bargraphvals")
        public Map<String, Object> barGraphVals;
    }
}

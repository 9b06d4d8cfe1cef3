/*
 * Moshi-mapped top-level analysis response. It carries both an older summary under "analysisold"
 * and the tabbed analytics under "analysis", along with web view content, coaching and pre-roll
 * data, a table of string rows, integer flags and the auth string.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

import in.quaralix.prep.data.dto.mock.PreRollDataModel;
import in.quaralix.prep.data.dto.discuss.AiCoachingModel;
import in.quaralix.prep.data.dto.testsummary.SummeryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalysisBaseModel {

    @Json(name = "analysisold")
    public SummeryModel summeryModel;

    @Json(name = "analysis")
    public AnalyticsModel analyticsModel;

    @Json(name = "webview")
    public String detailAnalysisWebView;

    @Json(name = "aicoach")
    public AiCoachingModel aiCoaching;

    @Json(name = "preroll")
    public PreRollDataModel preroll;

    @Json(name = "table")
    public List<List<String>> tableList;

    @Json(name = "showshare")
    public int showShare;

    @Json(name = "usenewtestapp")
    public int useNewTestApp;

    @Json(name = "solnurl")
    public String solutionUrl;

    /**
     * The JSON key and the field name differ here: the "analysisv4" integer lands in
     * showOldResponse, which starts at 0.
     */
    @Json(name = "analysisv4")
    public int showOldResponse = 0;

    /**
     * Starts as an empty map rather than null.
     */
    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents = new HashMap<>();

    @Json(name = "auth")
    public String isAuthenticated = "-1";
}

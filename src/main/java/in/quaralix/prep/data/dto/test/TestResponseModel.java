/*
 * Moshi-mapped test payload from the server. It holds an auth flag, test metadata, instructions,
 * preview, section and pane maps, settings, paused state, URLs for submit, pause, analysis and
 * report, and event info. Most fields bind by their @Json key. unav carries a Gson @SerializedName
 * instead, and switchToQuestion has no annotation, so both bind under their own field names.
 */
package in.quaralix.prep.data.dto.test;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class TestResponseModel {

    @Json(name = "auth")
    public String isAuthenticated = "-1";

    @Json(name = "pdata")
    public PauseTestData pauseData;

    @Json(name = "course")
    public String course;

    @Json(name = "instructions")
    public String instructions;
    @Json(name = "testname")
    public String examName="Test";

    @Json(name = "testid")
    public String questionQpi;

    @Json(name = "preview")
    public Map<String, List<String>> preview;


    @Json(name = "msgsel")
    public String messageSelected;

    @Json(name = "msgnotsel")
    public String messageNotSelected;

    @Json(name = "submiturl")
    public String submitUrl;
    @Json(name = "pauseurl")
    public String pauseUrl;

    @Json(name = "analysisurl")
    public String solutionUrl;

    /**
     * Has no JSON key of its own, so it stays 0 unless the payload has a switchToQuestion key or
     * code sets it.
     */
    public int switchToQuestion;

    @Json(name = "partid")
    public String partId;

    @Json(name = "total")
    public String total;

    @Json(name = "sections")
    public Map<String, Object> sections;

    @Json(name = "panes")
    public Map<String, List<String>> panes;

    @Json(name = "settings")
    public TestSettingObj settings;

    @Json(name = "qpid")
    public String questionId;

    @SerializedName("unav")
    public Map<String,Object> unav;

    @Json(name = "shpid")
    public String shpid;

    @Json(name = "icon")
    public String testImage;

    @Json(name = "ctinfo")
    public Map<String,Object> cleverTapEvents;

    @Json(name = "is_speed_test")
    public int isSpeedTestData;

    @Json(name = "reporturl")
    public String reporturl;



}

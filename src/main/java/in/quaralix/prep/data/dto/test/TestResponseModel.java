package in.quaralix.prep.data.dto.test;

import bg.FieldName;

import java.util.List;
import java.util.Map;

import vd.MapKey;

public class TestResponseModel {

    @FieldName(name = "auth")
    public String isAuthenticated = "-1";

    @FieldName(name = "pdata")
    public PauseTestData pauseData;

    @FieldName(name = "course")
    public String course;

    @FieldName(name = "instructions")
    public String instructions;
    @FieldName(name = "testname")
    public String examName="Test";

    @FieldName(name = "testid")
    public String questionQpi;

    @FieldName(name = "preview")
    public Map<String, List<String>> preview;


    @FieldName(name = "msgsel")
    public String messageSelected;

    @FieldName(name = "msgnotsel")
    public String messageNotSelected;

    @FieldName(name = "submiturl")
    public String submitUrl;
    @FieldName(name = "pauseurl")
    public String pauseUrl;

    @FieldName(name = "analysisurl")
    public String solutionUrl;

    /**
     * Has no FieldName key, unlike the fields around it.
     */
    public int switchToQuestion;

    @FieldName(name = "partid")
    public String partId;

    @FieldName(name = "total")
    public String total;

    @FieldName(name = "sections")
    public Map<String, Object> sections;

    @FieldName(name = "panes")
    public Map<String, List<String>> panes;

    @FieldName(name = "settings")
    public TestSettingObj settings;

    @FieldName(name = "qpid")
    public String questionId;

    /**
     * Keyed through MapKey rather than FieldName.
     */
    @MapKey("unav")
    public Map<String,Object> unav;

    @FieldName(name = "shpid")
    public String shpid;

    @FieldName(name = "icon")
    public String testImage;

    @FieldName(name = "ctinfo")
    public Map<String,Object> cleverTapEvents;

    /**
     * An int flag, not a boolean.
     */
    @FieldName(name = "is_speed_test")
    public int isSpeedTestData;

    @FieldName(name = "reporturl")
    public String reporturl;



}

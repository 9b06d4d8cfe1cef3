package in.quaralix.prep.data.dto.testsummary;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The score card of an attempt. Each list reads [value, out of, rank or note]: right and wrong
 * answers, score, time, percentile and accuracy.
 */
public class SummeryModel {
    @Json(name = "right")
    public List<String> rightList;
    @Json(name = "wrong")
    public List<String> wrongList;
    @Json(name = "score")
    public List<String> scoreList;
    @Json(name = "time")
    public List<String> timeList;
    @Json(name = "percentile")
    public List<String> percentileList;
    @Json(name = "accuracy")
    public List<String> accuracyList;
}

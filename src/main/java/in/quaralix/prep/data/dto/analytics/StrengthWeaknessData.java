package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

/** One topic of a strength/weakness group: its name and the accuracy reached in it. */
public class StrengthWeaknessData {
    @Json(name = "topic")
    public String topic;
    @Json(name = "accuracy")
    public Double accuracy;
}

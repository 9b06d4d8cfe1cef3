/*
 * One row with a name, a description, and nullable Double fields read from "value" and "percval".
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

public class Rows {
    @Json(name ="desc")
    public String desc;

    @Json(name = "value")
    public Double value;

    @Json(name = "percval")
    public Double percval;

    @Json(name = "name")
    public String name;
}

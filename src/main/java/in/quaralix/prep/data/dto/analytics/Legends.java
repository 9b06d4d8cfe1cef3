/*
 * One legend entry: a name and its color, both held as strings.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

public class Legends {
    @Json(name = "name")
    public String name;

    @Json(name = "color")
    public String color;
}

/*
 * Holds the heading and ai_url strings that Moshi maps from JSON.
 */
package in.quaralix.prep.data.dto.discuss;

import com.squareup.moshi.Json;

public class AiCoachingModel {


    @Json(name = "heading")
    public String heading;

    @Json(name = "ai_url")
    public String aiUrl;
}

/*
 * One tab: its title and the list of blocks it holds, mapped by Moshi.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

import java.util.List;

public class AnalyticsData {
    @Json(name = "title")
    public String title;

    @Json(name = "blocks")
    public List<Blocks> blocks;
}

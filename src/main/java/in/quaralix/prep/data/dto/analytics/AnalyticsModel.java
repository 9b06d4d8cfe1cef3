/*
 * Moshi-mapped analytics payload: a title, a solution URL read from "solutionurl", share data that
 * reuses the summary response type, and a list of tabs, each of which holds blocks.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

import in.quaralix.prep.data.dto.testsummary.SummeryBaseResponse;

import java.util.List;

public class AnalyticsModel {
    @Json(name = "title")
    public String title;

    @Json(name = "solutionurl")
    public String solutionUrl;

    @Json(name = "sharedata")
    public SummeryBaseResponse summaryShareData;

    @Json(name = "tabs")
    public List<AnalyticsData> tabs;
}

/*
 * Moshi-mapped content block of a tab. blocktype is a free-form string, and the other fields
 * (chart data, two kinds of legends, rows of doubles, labels, HTML or URL, and keyed nested data)
 * are filled only when the payload includes them. barDataSets starts as an empty list of chart
 * data sets.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Blocks {
    @Json(name = "blocktype")
    public String blocktype;

    @Json(name = "title")
    public String title;

    @Json(name = "subtitle")
    public String subtitle;

    @Json(name = "data")
    public BlocksData data;

    @Json(name = "legend")
    public List<Legends> legend;

    /**
     * Each inner list is one row of numbers, so the shape is rows by values.
     */
    @Json(name = "dataset")
    public List<List<Double>> dataset;

    @Json(name = "labels")
    public List<String> labels;

    @Json(name = "webhtml")
    public String webHtml;

    @Json(name = "verticalbarlegend")
    public List<Legends> verticalbarlegend;

    @Json(name = "webanalysisurl")
    public String webUrl;

    /**
     * A two-level string-keyed map whose inner entries hold lists of StrengthWeaknessData.
     */
    @Json(name = "dynamicdata")
    public Map<String, Map<String, List<StrengthWeaknessData>>> dynamicData;

    // Not read from JSON.
    @Json(ignore = true)
    public List<IBarDataSet> barDataSets = new ArrayList<>();
}

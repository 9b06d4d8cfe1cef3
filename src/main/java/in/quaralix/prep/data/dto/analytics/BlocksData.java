/*
 * Moshi-mapped data for one block, combining the fields of many block kinds: axis values and
 * labels, per-section integer maps, table rows, times, scores, progress values, summary items,
 * graphs and section rows. A block kind fills only some of these fields. Fields for keys the
 * payload leaves out keep their initial values: null for most, "grid" for cellType and false for
 * showprogress.
 */
package in.quaralix.prep.data.dto.analytics;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

public class BlocksData {
    @Json(name = "xvals")
    public List<Double> xvals;

    @Json(name = "yvals")
    public List<Double> yvals;

    @Json(name = "xlabel")
    public String xlabel;

    @Json(name = "ylabel")
    public String ylabel;

    /**
     * A boxed Integer, so it can stay null, which a primitive int cannot.
     */
    @Json(name = "maxxval")
    public Integer maxxval;

    @Json(name = "bargraphxvals")
    public List<Double> bargraphxvals;

    @Json(name = "bargraphyvals")
    public List<String> bargraphyvals;

    /**
     * Read from "celltype" and starts as "grid".
     */
    @Json(name ="celltype")
    public String cellType = "grid";

    @Json(name = "titlerow")
    public List<String> titlerow;

    @Json(name = "lastrow")
    public List<String> lastrow;
    
    /**
     * correct, wrong, visited and accuracy share one shape: a string key mapped to a list of
     * integers.
     */
    @Json(name = "correct")
    public Map<String,List<Integer>> correct;

    @Json(name = "wrong")
    public Map<String, List<Integer>> wrong;

    @Json(name = "visited")
    public Map<String, List<Integer>> visited;

    @Json(name = "accuracy")
    public Map<String,List<Integer>> accuracy;

    @Json(name = "duration")
    public List<Integer> duration;

    @Json(name = "section_colours")
    public List<String> sectionColours;

    @Json(name = "sections")
    public List<String> sections;

    /**
     * The JSON keys "maxprogressvalue" and "obtainedvalue" fill progressMaxValue and
     * obtainedValue.
     */
    @Json(name = "maxprogressvalue")
    public List<Integer> progressMaxValue;

    @Json(name = "obtainedvalue")
    public List<Double> obtainedValue;
    
    /**
     * Cells are untyped Objects, and Moshi decodes JSON numbers in such values as Double.
     */
    @Json(name = "rows")
    public List<List<Object>> tableRowList;

    @Json(name="usertime")
    public List<Double> usertime;

    @Json(name = "toppertime")
    public List<Double> toppertime;

    @Json(name = "toppertotaltime")
    public String toppertotaltime;

    @Json(name = "usertotaltime")
    public String usertotaltime;

    @Json(name = "desc")
    public String desc;

    @Json(name = "scoremax")
    public Double scoremax;

    @Json(name = "score")
    public Double score;

    @Json(name = "performance")
    public String performance;

    @Json(name = "percentile")
    public String percentile;

    @Json(name = "user")
    public Double user;

    @Json(name = "perc")
    public Double perc;

    @Json(name = "gaugesaccuracy")
    public String gaugesaccuracy;

    /**
     * A primitive boolean, so it stays false when the key is absent.
     */
    @Json(name = "showprogress")
    public boolean showprogress;

    @Json(name = "progressheadingtext")
    public String progressHeadingText;

    @Json(name = "items")
    public List<AnalyticsSummaryItem> summaryItems;

    @Json(name = "graphs")
    public List<BarGraphs> graphs;

    @Json(name = "sectionrows")
    public List<Rows> sectionrows;

    @Json(name = "websharedata")
    public List<String> websharedata;
}

/*
 * Moshi response that holds ebook rows and filter rows as nested lists, together with an auth flag
 * that defaults to "-1" and a ctinfo map.
 */
package in.quaralix.prep.data.dto.galnetec;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

public class FreeEbooksModel {

    @Json(name = "filter")
    private List<List<String>> filter = null;
    /**
     * The inner lists hold untyped values, so Moshi reads JSON numbers as Double and text as
     * String; the field stays null when ebooks is absent.
     */
    @Json(name = "ebooks")
    private List<List<Object>> ebooks = null;
    @Json(name = "auth")
    public String isAuthenticated = "-1";
    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    public List<List<Object>> getEbooks() {
        return ebooks;
    }

    public List<List<String>> getFilter() {
        return filter;
    }

    public void setEbooks(List<List<Object>> ebooks) {
        this.ebooks = ebooks;
    }

    public void setFilter(List<List<String>> filter) {
        this.filter = filter;
    }

}

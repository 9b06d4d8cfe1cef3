package in.quaralix.prep.data.dto.galnetec;

import bg.k_2;

import java.util.List;
import java.util.Map;

public class FreeEbooksModel {

    /**
     * filter and ebooks default to null, so their getters can return null. Each ebook row is an
     * untyped list.
     */
    @k_2(name = "filter")
    private List<List<String>> filter = null;
    @k_2(name = "ebooks")
    private List<List<Object>> ebooks = null;
    /**
     * Stays "-1" unless an auth value is set.
     */
    @k_2(name = "auth")
    public String isAuthenticated = "-1";
    @k_2(name = "ctinfo")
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

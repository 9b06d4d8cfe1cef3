/*
 * Moshi-mapped word-cloud response: a map of URLs, auth and olakka strings, a list of
 * WordCloudItem entries and event info. Items and URLs are read and replaced only through their
 * getters and setters.
 */
package in.quaralix.prep.data.dto.wordcloud;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

public class WordCloudModel {

    @Json(name = "urls")
    private Map<String, String> wordCloudUrls;

    @Json(name = "auth")
    public String isAuthenticated = "-1";
    
    @Json(name = "olakka")
    public String olakka = "-1";

    @Json(name = "items")
    private List<WordCloudItem> wordCloudItems = null;

    @Json(name = "ctinfo")
    public Map<String,Object> cleverTapEvents;

    public List<WordCloudItem> getWordCloudItems() {
        return wordCloudItems;
    }

    public Map<String, String> getWordCloudUrls() {
        return wordCloudUrls;
    }

    public void setWordCloudItems(List<WordCloudItem> wordCloudItems) {
        this.wordCloudItems = wordCloudItems;
    }

    public void setWordCloudUrls(Map<String, String> wordCloudUrls) {
        this.wordCloudUrls = wordCloudUrls;
    }

}

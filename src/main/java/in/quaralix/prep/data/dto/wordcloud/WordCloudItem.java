/*
 * One month's word-cloud data: the month label and raw word-frequency rows read from JSON. It also
 * holds sortedList and dominentweight, which have no @Json key and can be filled through their
 * setters or public fields.
 */
package in.quaralix.prep.data.dto.wordcloud;

import com.squareup.moshi.Json;

import java.util.List;

public class WordCloudItem {

    @Json(name = "month")
    private String month;

    @Json(name = "wordfreq")
    private List<List<String>> wordCloudWordfreq;

    /**
     * Public and also set through setSortedList, so either route replaces the same reference that
     * getSortedList returns.
     */
    public List<WordCloudWordModel> sortedList;

    /**
     * Defaults to 0 until set.
     */
    public int dominentweight;

    public int getDominentweight() {
        return dominentweight;
    }

    public String getMonth() {
        return month;
    }

    public List<WordCloudWordModel> getSortedList() {
        return sortedList;
    }

    public List<List<String>> getWordCloudWordfreq() {
        return wordCloudWordfreq;
    }

    public void setDominentweight(int dominentweight) {
        this.dominentweight = dominentweight;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSortedList(List<WordCloudWordModel> sortedList) {
        this.sortedList = sortedList;
    }

    public void setWordCloudWordfreq(List<List<String>> wordCloudWordfreq) {
        this.wordCloudWordfreq = wordCloudWordfreq;
    }
}

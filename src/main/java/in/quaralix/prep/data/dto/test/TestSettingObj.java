/*
 * Test settings from the server: total time as text and as a number, the option and question
 * counts, and the language list.
 */
package in.quaralix.prep.data.dto.test;

import com.squareup.moshi.Json;

import java.util.List;

public class TestSettingObj {
    @Json(name="tt")
    public String totalTimeString;

    @Json(name="ttint")
    public long totalTime;

    @Json(name = "no")
    public int numberOfOptions;


    @Json(name = "languages")
    public List<String> languages;

    public List<String> cwmap;

    public long totalOriginalTime;


    @Json(name = "nq")
    public int numberOfQuestion;
}

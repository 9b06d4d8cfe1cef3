package in.quaralix.prep.data.dto.testsummary;

import com.squareup.moshi.Json;

import java.util.List;

/** What a shared summary carries: the score card and its section table. */
public class SummeryBaseResponse {
    @Json(name = "summary")
    public SummeryModel summeryModel;
    @Json(name = "table")
    public List<List<String>> tableList;
}

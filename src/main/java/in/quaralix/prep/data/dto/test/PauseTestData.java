package in.quaralix.prep.data.dto.test;

import com.squareup.moshi.Json;

/** The saved state of a paused test ("pdata"): its presence offers the resume choice. */
public class PauseTestData {
    /** Time left when the test was paused, as hh:mm:ss. */
    @Json(name = "tl")
    public String timeLeft;
}

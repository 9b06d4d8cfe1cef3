package in.quaralix.prep.obviren.data.models;

import com.squareup.moshi.Json;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * this class is used to store pause and play time of each question while appearing in a test
 */
public class SessionInfo {

    @Json(name = "st")
    @SerializedName("st")
    public String startTime;

    @Json(name = "end")
    @SerializedName("end")
    public String endTime;

    /**
     * The list needs at least two entries: index 0 is the start and index 1 is the end. A shorter
     * list throws IndexOutOfBoundsException, and any extra entries are ignored.
     */
    public SessionInfo(ArrayList<String> sessionInfo){
        this.startTime=sessionInfo.get(0);
        this.endTime=sessionInfo.get(1);
    }

}

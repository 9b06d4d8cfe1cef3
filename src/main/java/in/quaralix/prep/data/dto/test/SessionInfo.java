/*
 * One session's start and end times, serialized as st and end.
 */
package in.quaralix.prep.data.dto.test;

import com.squareup.moshi.Json;

import java.util.List;

public class SessionInfo {
    @Json(name = "st")
    public String startTime;
    @Json(name = "end")
    public String endTime;

    /**
     * The list needs at least two elements, with index 0 as the start and index 1 as the end.
     * Extra elements are ignored, and a shorter list makes get throw IndexOutOfBoundsException.
     */
    public SessionInfo(List<String> arrayList){
        this.startTime=arrayList.get(0);
        this.endTime = arrayList.get(1);
    }
}

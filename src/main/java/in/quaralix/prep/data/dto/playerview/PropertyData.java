/*
 * Describes a file split into parts, and can be read by both Moshi and Gson because each field
 * carries the same JSON name under both annotations.
 */
package in.quaralix.prep.data.dto.playerview;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

public class PropertyData {

    @Json(name = "part_count")
    @SerializedName(value = "part_count")
    public int fileCount;

    @Json(name = "file_name")
    @SerializedName(value = "file_name")
    public String fileName;

    /**
     * Boxed Long, so a missing or null v_length stays null instead of becoming 0.
     */
    @Json(name = "v_length")
    @SerializedName(value = "v_length")
    public Long videoLength;

    @Json(name = "f_ext")
    @SerializedName(value = "f_ext")
    public String extention;

    @Json(name = "splittime")
    @SerializedName(value = "splittime")
    public String splitTime;

    @Json(name = "f_key")
    @SerializedName(value = "f_key")
    public String filekey = "";
}

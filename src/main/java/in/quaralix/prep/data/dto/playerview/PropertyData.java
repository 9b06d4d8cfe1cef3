package in.quaralix.prep.data.dto.playerview;

import com.squareup.moshi.Json;

import vd.b_2;

public class PropertyData {

    /**
     * Each field carries the same name in both k_2 and b_2; keep the two in step when renaming.
     */
    @Json(name = "part_count")
    @b_2(value = "part_count")
    public int fileCount;

    @Json(name = "file_name")
    @b_2(value = "file_name")
    public String fileName;

    /**
     * Boxed Long, so it can be null, unlike fileCount.
     */
    @Json(name = "v_length")
    @b_2(value = "v_length")
    public Long videoLength;

    @Json(name = "f_ext")
    @b_2(value = "f_ext")
    public String extention;

    @Json(name = "splittime")
    @b_2(value = "splittime")
    public String splitTime;

    @Json(name = "f_key")
    @b_2(value = "f_key")
    public String filekey = "";
}

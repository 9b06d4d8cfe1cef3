package `in`.quaralix.prep.data.dto.lesson

import com.squareup.moshi.Json

/** A lesson page: its HTML, URL-encoded. */
class WebContentModel {
    @Json(name = "webdata") var webData: String = ""
}

/*
 * Maps the JSON keys status and message onto mutable strings that start empty, and inherits from
 * CommonDataObjects.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

import `in`.quaralix.prep.data.dto.CommonDataObjects

class NativeSuccessModel : CommonDataObjects() {
    @Json(name = "status")
    var status: String = ""

    @Json(name = "message")
    var message: String = ""
}

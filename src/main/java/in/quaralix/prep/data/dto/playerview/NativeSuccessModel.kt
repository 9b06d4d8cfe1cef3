package `in`.quaralix.prep.data.dto.playerview

import bg.k_2

import `in`.quaralix.prep.data.dto.CommonDataObjects

/**
 * Both fields start as empty strings, so an unset value reads as empty, not null.
 */
class NativeSuccessModel : CommonDataObjects() {
    @k_2(name = "status")
    var status: String = ""

    @k_2(name = "message")
    var message: String = ""
}

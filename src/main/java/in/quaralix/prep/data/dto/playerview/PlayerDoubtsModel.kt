package `in`.quaralix.prep.data.dto.playerview

import bg.k_2

/**
 * Both fields default to empty strings rather than null when unset.
 */
class PlayerDoubtsModel {

    @k_2(name = "content")
    var content: String = ""

    @k_2(name = "response")
    var response: String = ""
}

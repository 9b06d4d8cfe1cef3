package `in`.quaralix.prep.data.dto.ping

import bg.k_2

class AppPingModel {
    /**
     * Starts at -1, and pingurl starts empty; neither property is nullable.
     */
    @k_2(name = "timeinterval")
    var timeinterval: Int = -1
    @k_2(name = "pingurl")
    var pingurl: String = ""
}

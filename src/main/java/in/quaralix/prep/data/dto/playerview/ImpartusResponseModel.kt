package `in`.quaralix.prep.data.dto.playerview

import bg.k_2

class ImpartusResponseModel {
    @k_2(name = "auth")
    var isAuthenticated: String = "-1"

    @k_2(name = "url")
    var webviewUrl: String? = null

    @k_2(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    /**
     * Accepts only a HashMap, though the property itself is typed as Map.
     */
    fun setCleverTapEvents(cleverTapEvents: HashMap<String, Any>) {
        this.cleverTapEvents = cleverTapEvents
    }
}

package `in`.quaralix.prep.data.dto.aimentoring

import bg.k_2

/**
 * Both fields start null and stay so unless assigned.
 */
class Actionitem {

    @k_2(name = "actiontarget")
    var actiontarget: Actiontarget? = null

    @k_2(name = "actiontext")
    var actiontext: String? = null

}

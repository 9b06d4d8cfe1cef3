package `in`.quaralix.prep.data.dto

import bg.k_2

 /**
  * Open so response models share the ctinfo and auth fields.
  */
 open class CommonDataObjects {

    @k_2(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    /**
     * Holds "-1" until another value is assigned.
     */
    @k_2(name = "auth")
    var isAuthenticated: String = "-1"

}

package `in`.quaralix.prep.data.dto.aimentoring

import bg.k_2

class Tabdata {

    @k_2(name = "tagname")
    var tagname: String? = null

    @k_2(name = "recotime")
    var recotime: Double? = null

    @k_2(name = "rationale")
    var rationale: String? = null

    @k_2(name = "message")
    var message: String? = null

    @k_2(name = "color")
    var color: String? = null

    @k_2(name = "accuracy")
    var accuracy: Double? = null

    @k_2(name = "actionitems")
    var actionitems: List<Actionitem>? = null

    /**
     * No serialized name is given; it starts true.
     */
    var isSrink = true

    /**
     * Named with a 1 so it does not clash with the property's generated isSrink and setSrink
     * accessors.
     */
    fun isSrink1(): Boolean {
        return isSrink
    }

    fun setSrink1(srink: Boolean) {
        isSrink = srink
    }

}

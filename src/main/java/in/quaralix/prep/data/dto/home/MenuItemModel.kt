package `in`.quaralix.prep.data.dto.home

/** One row of the side menu; menuType picks the row kind (2 switch, 3 header, 4 divider, -1 item). */
data class MenuItemModel(val menuType: Int = -1, val menuName: String? = null, val menuIcon: String? = null)

package app.home

import `in`.quaralix.prep.data.dto.home.MenuItemModel

/**
 * Subclassing keeps List<MenuItemModel> as the generic argument in the supertype, where reflection
 * can read it at runtime.
 */
class MenuItemListType : ae.a_2<List<MenuItemModel>>()

/*
 * Captures the generic type List<MenuItemModel> so Gson can turn a JSON array into that list.
 */
package app.home

import com.google.gson.reflect.TypeToken
import `in`.quaralix.prep.data.dto.home.MenuItemModel

class MenuItemListType : TypeToken<List<MenuItemModel>>()

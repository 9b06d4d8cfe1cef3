package app.actionitems

import android.content.Context

/**
 * Items that each may carry a navigation action (the JSON object NavigationController reads); a tap
 * on one (app.bottombar.ItemClickListener, any kind but 0) opens its action from [context].
 */
class ActionItemsAdapter(@JvmField val context: Context, @JvmField val items: List<Item>) {
    class Item(val action: Any?)
}

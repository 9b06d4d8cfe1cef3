/*
 * Configures the inner itemList of a row as a two-column grid when the holder is built, attaching
 * a vertical GridLayoutManager, a default animator, a fixed-size hint and a divider decoration.
 * The divider drawable is chosen from the "nightmode" flag in the LoginPref preferences.
 */
package app.home.holder

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as AndroidCompat
import app.binding.ListItemBinding3
import `in`.quaralix.prep.R
import app.dialogs.AppConstants
import app.dialogs.GridDividerDecoration

/**
 * Holder for the grid component.
 */
class GridHolder(val binding: ListItemBinding3, context: Context) : RecyclerView.ViewHolder(binding.root) {
    init {

        try {
            // Span count 2, orientation 1 (RecyclerView.VERTICAL), not reversed; any exception in
            // this block is printed and swallowed, so later steps are skipped and the list stays
            // partly set up.
            binding.itemList.setLayoutManager(GridLayoutManager(context, 2, 1, false))
            binding.itemList.setItemAnimator(DefaultItemAnimator())
            binding.itemList.setHasFixedSize(true)
            val appConstants = AppConstants
            val sp = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val Editor = sp.edit()
            var d: Drawable? = null
            // The same drawable is passed as both drawable arguments of GridDividerDecoration,
            // together with the span count 2.
            if (sp.getBoolean("nightmode", false)) {
                d = AndroidCompat.getDrawable(context, R.drawable.line_grid_div_day)
            } else {
                d = AndroidCompat.getDrawable(context, R.drawable.line_grid_div_night)
            }
            val decoration = GridDividerDecoration(d, d, 2)
            binding.itemList.addItemDecoration(decoration)
        }catch (e: Exception){
            e.printStackTrace()
        }


    }
}

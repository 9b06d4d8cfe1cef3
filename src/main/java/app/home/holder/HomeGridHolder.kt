/*
 * Configures a row's inner rvDiscQuizList as a vertical grid whose column count comes from the
 * HomeTabModel at index i of homeTabList, then adds an animator, a fixed-size hint and a divider
 * decoration. The "nightmode" flag in LoginPref picks the divider drawable: day when unset, night
 * when set. The index i is only read here and not kept.
 */
package app.home.holder

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as AndroidCompat
import app.binding.ListBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import app.dialogs.AppConstants
import app.dialogs.GridDividerDecoration

/**
 * Holder for the grid layout component.
 */
class HomeGridHolder(val binding: ListBinding, i: Int, val homeTabList: List<HomeTabModel>, val context: Context) : RecyclerView.ViewHolder(binding.rootView){
    init {
        // Falls back to 2 columns: an index outside homeTabList, a null columns value or
        // non-numeric text keeps 2. Example: columns "3" gives 3 columns; "abc" throws
        // NumberFormatException, which is printed, and 2 is used.
        var columns = 2
        try {
            var homeTab = homeTabList.get(i)
            val columnsText = homeTab.columns
            if (columnsText != null)
                columns = Integer.parseInt(columnsText)
        }catch (e: Exception){
            e.printStackTrace()
        }
        try {
            // GridLayoutManager rejects a span count below 1, so a parsed "0" throws here; the
            // catch prints it and the list is left without a layout manager or decoration.
            binding.rvDiscQuizList.setLayoutManager(GridLayoutManager(context, columns, 1, false))
            binding.rvDiscQuizList.setItemAnimator(DefaultItemAnimator())
            binding.rvDiscQuizList.setHasFixedSize(true)
            val appConstants = AppConstants
            val sp = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val Editor = sp.edit()
            var d: Drawable? = null
            if (!sp.getBoolean("nightmode", false)) {
                d = AndroidCompat.getDrawable(context, R.drawable.line_grid_div_day)
            } else {
                d = AndroidCompat.getDrawable(context, R.drawable.line_grid_div_night)
            }
            val decoration = GridDividerDecoration(d, d, columns)
            binding.rvDiscQuizList.addItemDecoration(decoration)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Moves the home pager to the tapped menu position without animation, marks that position as
 * selected in the navigation adapter and redraws it. Long presses are ignored.
 */
package app.home

import android.view.View
import app.dialogs.RecyclerTouchListener
import `in`.quaralix.prep.ui.component.home.HomeActivity

class MenuItemSelectListener : RecyclerTouchListener.RecyclerClickListener {

    private var activity: HomeActivity

    constructor(homeActivity: HomeActivity) {
        activity = homeActivity
    }

    override fun onItemClick(v: View, pos: Int) {
        activity.binding.slidingPanel.pager.setCurrentItem(pos, false)
        val navAdapter = activity.navAdapter
        // When navAdapter is null, only the pager moves.
        if(navAdapter!=null) {
            navAdapter.selectedPosition = pos
            navAdapter.notifyDataSetChanged()
        }
    }

    override fun onItemLongClick(v: View, pos: Int) {
    }

}

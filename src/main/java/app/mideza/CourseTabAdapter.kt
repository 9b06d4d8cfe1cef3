/*
 * Supplies one CoursesFragment page per entry in tabList for a ViewPager2, and the page's index is
 * the only argument each page gets.
 */
package app.mideza

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.valrorex.CoursesFragment
import `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryDataModel

class CourseTabAdapter(fragmentActivity: FragmentActivity, var tabList: List<SkvCourseCategoryDataModel>):
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount() = if (tabList.isEmpty()) 0 else tabList.size
    override fun createFragment(position: Int): Fragment {
        val fragment = CoursesFragment()
        val args = Bundle()
        // The fragment receives only the index under "tab_position", never the category model
        // itself.
        args.putInt("tab_position", position)
        fragment.arguments = args
        return fragment
    }
}

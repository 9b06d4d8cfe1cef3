/*
 * Supplies the tab pages of a live course to a ViewPager2. Position 0 is the course detail page,
 * and each later position p maps to classinfo entry p - 1, whose third element chooses the page:
 * 1.0 or 2.0 gives a notes/mock page, and anything else gives a session list page. Item ids come
 * from each category label and its position, and containsItem recomputes the same formula so
 * FragmentStateAdapter can tell which saved fragments still belong to a tab. Rebinding a tab whose
 * fragment already exists asks that fragment to reload, which is how a changed categoryName
 * reaches the session list.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.edge.livemock.LiveClassAllSessionFragment
import app.edge.livemock.LiveClassDetailFragment
import app.edge.livemock.LiveClassMockNotesFragment
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel

class CourseTabAdapter(
    private val activity: FragmentActivity,
    private val courseDetails: LiveCourseDescriptionModel,
    categoryList: List<String>,
    categoryName: String,
    courseNames: String
) : FragmentStateAdapter(activity) {

    private val categoryList = categoryList
    private val courseName = courseNames
    /**
     * Mutable so the caller can switch the filter; it is read again whenever fragments are created
     * or rebound.
     */
    var categoryName = categoryName

    override fun getItemCount(): Int = categoryList.takeIf { it.isNotEmpty() }?.size ?: 0

    override fun getItemId(position: Int): Long {
        // Must match the formula in containsItem, or retained fragments get discarded or
        // mismatched. Example: label "Notes" at position 2 gives the hash of the text of
        // "Notes".hashCode() followed by "2".
        return (categoryList[position].hashCode().toString() + position.toString()).hashCode().toLong()
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        try {
            // "f" + itemId is the tag FragmentStateAdapter gives its fragments. Default binding
            // always places the tab's fragment in this holder, creating it when it does not exist;
            // an existing fragment is also refreshed in place.
            val fragment = activity.supportFragmentManager.findFragmentByTag("f" + holder.itemId)
            if (fragment != null) {
                onBindViewHolder(holder, position)
                when (fragment) {
                    is LiveClassDetailFragment -> fragment.loadCourseData()
                    is LiveClassMockNotesFragment -> fragment.loadData(false)
                    is LiveClassAllSessionFragment -> {
                        fragment.filterCategory = categoryName
                        fragment.populateClassList()
                    }
                }
            } else {
                onBindViewHolder(holder, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return (0 until itemCount).any { position ->
            (categoryList[position].hashCode().toString() + position.toString()).hashCode().toLong() == itemId
        }
    }

    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            val fragment = LiveClassDetailFragment()
            val bundle = Bundle()
            bundle.putString("cname", courseName)
            fragment.arguments = bundle
            return fragment
        }
        // classinfo rows must hold a Double in their third slot and line up with categoryList at
        // an offset of one; a missing row or a null value makes this cast throw.
        val classType = courseDetails.classinfo?.get(position - 1)?.get(2) as Double
        if (classType == 1.0) {
            return LiveClassMockNotesFragment.newInstance(
                position - 1, categoryName, categoryList[position] + "_" + categoryName,
                categoryList[position] + "_" + courseName
            )
        }
        if (courseDetails.classinfo?.get(position - 1)?.get(2) as Double == 2.0) {
            return LiveClassMockNotesFragment.newInstance(
                position - 1, categoryName, categoryList[position] + "_" + categoryName,
                categoryList[position] + "_" + courseName
            )
        }
        val fragment = LiveClassAllSessionFragment()
        val bundle = Bundle()
        bundle.putInt("_POSITION", position - 1)
        bundle.putString("_FILTERED_CATEGORY", categoryName)
        bundle.putString("_type", categoryList[position] + "_" + categoryName)
        bundle.putString("cname", categoryList[position] + "_" + courseName)
        fragment.arguments = bundle
        return fragment
    }
}

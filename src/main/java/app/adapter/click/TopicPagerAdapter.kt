/*
 * Pages through items with ViewPager2, one BlogItemFragment per entry. Each fragment gets only its
 * index, under "item_position" in its arguments Bundle, and not the item itself. A null or empty
 * list yields no pages.
 */
package app.adapter.click

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.quavenor.BlogItemFragment
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel

class TopicPagerAdapter (
    fa: FragmentActivity,
    var items: MutableList<IglTabContentItemModel>?): FragmentStateAdapter(fa){
    override fun getItemCount(): Int {
        return if(items.isNullOrEmpty()){
            0
        } else {
            items!!.size
        }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = BlogItemFragment()
        val bundle = Bundle()
        bundle.putInt("item_position", position)
        fragment.arguments = bundle
        return fragment
    }
}

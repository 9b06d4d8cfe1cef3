/*
 * Supplies a ViewPager2 with exactly three SliderFragment pages, each given its zero-based
 * position (0, 1 or 2) in its arguments under the "slider_position" key.
 */
package ui.slider

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import slider.SliderFragment

class SliderPagerAdapter(fragmentActivity: AppCompatActivity) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        val fragment = SliderFragment()
        val bundle = Bundle().apply {
            putInt("slider_position", position)
        }
        fragment.arguments = bundle
        return fragment
    }
}

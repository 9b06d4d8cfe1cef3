package app.flashcards2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.i0_2
import app.crop.MiscUtils
import app.listeners3.ToggleListener
import flashcards.FlashCardsBaseFragment

class DatePagerAdapter(fm: FragmentManager?, context: Context?, private val dateList: ArrayList<String>?,
                       private val callback: ToggleListener?, private val url: String)
    : i0_2(fm, 0) {

    override fun n(i: Int): Fragment {
        // Needs a non-null dateList with i in range.
        val date = dateList!![i]
        val fcF = FlashCardsBaseFragment()
        // Throws NullPointerException if callback is null when a page is created.
        fcF.pagerAdapter = callback!!
        val bundle = MiscUtils.buildBundle("pos", i, "date", date)
        bundle.putString("url", url)
        fcF.arguments = bundle
        return fcF
    }

    override fun e(position: Int): CharSequence {
        // The title is the index itself, e.g. position 3 gives "3".
        return position.toString()
    }

    override fun c(): Int {
        return if (dateList.isNullOrEmpty()) 0 else dateList.size
    }


    override fun g(container: ViewGroup, position: Int): Any {
        return super.g(container, position)
    }

    override fun h(view: View, `object`: Any): Boolean {
        val f = `object` as Fragment
        // Matches when the fragment's view equals the given view.
        return f.view == view
    }

    override fun d(`object`: Any): Int {
        // Returns POSITION_NONE for every object.
        return POSITION_NONE
    }

}

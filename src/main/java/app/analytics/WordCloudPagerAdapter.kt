/*
 * Feeds a ViewPager one WordCloudFragment2 per entry in wordCloudItems, passing only the page
 * position as an argument. Each page is titled with its number. Because getItemPosition always
 * answers -2, every page is rebuilt whenever the adapter is told of a change.
 */
package app.analytics

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.wordcloud.WordCloudFragment2
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudModel

class WordCloudPagerAdapter(
    val wordCloudModel: WordCloudModel,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, 0) {

    override fun getCount(): Int {
        // A null wordCloudItems and an empty one both yield zero pages.
        return if (wordCloudModel.wordCloudItems == null || wordCloudModel.wordCloudItems.isEmpty()) 0 else wordCloudModel.wordCloudItems.size
    }

    override fun getItem(position: Int): Fragment {
        val wordCloudFragment = WordCloudFragment2()
        val args = Bundle()
        args.putInt("position", position)
        wordCloudFragment.arguments = args
        return wordCloudFragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Titles are plain indices, e.g. the first page is "0".
        return position.toString()
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE (-2) causes viewpager to refresh view each time view is changed.
        return -2
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A page matches a view only when the fragment's root view is that exact view.
        return (`object` as Fragment).view == view
    }

}

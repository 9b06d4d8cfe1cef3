/*
 * Pages one YoutubeAllVideosFragment per entry of the model's itemlist, with no pages when the
 * model or its list is null. tabTitle renders an entry's tabname as HTML and falls back to the raw
 * text or to "Videos". Item ids mix each entry's hash with its position, and containsItem rebuilds
 * them the same way.
 */
package app.player

import android.os.Build
import android.text.Html
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.livestream.YoutubeAllVideosFragment
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideosModel

class VideoTabsAdapter(activity: FragmentActivity, var model:YoutubeAllVideosModel?) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return model?.itemlist?.size ?: 0
    }

    fun tabTitle(position: Int):CharSequence?{
        // Stays "Videos" when the model or tabname is null or when the lookup throws.
        var title: CharSequence? = "Videos"
        try {
            if (model != null) {
                if (model!!.itemlist?.get(position)?.tabname != null) {
                    try {
                        val tabname = model!!.itemlist?.get(position)?.tabname
                        // API 24 and later use the flag overload of Html.fromHtml; older versions
                        // use the single-argument form.
                        title = if (Build.VERSION.SDK_INT >= 24) {
                            Html.fromHtml(tabname, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(tabname)
                        }
                    } catch (e: Exception) {
                        // If HTML parsing throws, the unparsed tabname is used as the title.
                        title = model!!.itemlist?.get(position)?.tabname
                    }
                }
            }
        }catch (e:Exception){
            // keeps the default title
        }
        return title


    }

    override fun getItemId(position: Int): Long {
        // A null entry contributes 0, so a null item at position 3 gives the hash of "03".
        return ("" + (model!!.itemlist?.get(position)?.hashCode() ?: 0) + position).hashCode()
            .toLong()

    }

    override fun containsItem(itemId: Long): Boolean {
        for (i in 0 until itemCount) {
            // Must match getItemId's formula, or pages still present would be dropped as removed.
            if (("" + (model!!.itemlist?.get(i)?.hashCode() ?: 0) + i).hashCode().toLong() == itemId) {
                return true;
            }
        }
        return false
    }
    override fun createFragment(position: Int): Fragment {
        try {
            // If building the fragment with the computed title throws, the fallback below uses the
            // default title "Videos".
            return YoutubeAllVideosFragment.newInstance(position, tabTitle(position).toString())
        }catch (e:Exception){

        }

        return YoutubeAllVideosFragment.newInstance(position, "Videos")
    }

}

/*
 * Gives ViewPager2 one FreeEbooksFragment per tab. Position 0 is a fixed Downloads tab, and each
 * later position shows row position-1 of items, whose first element is the HTML tab title. Item
 * ids mix in filterName's hash, so a different filter gives new ids and ViewPager2 makes fresh
 * fragments instead of reusing old ones. containsItem works out ids the same way, so the two
 * agree.
 */
package app.ebooks2

import android.os.Build
import android.os.Bundle
import android.text.Html
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import norvinor.free.FreeEbooksFragment

class EbookTabsAdapter(
    private val activity: FragmentActivity,
    private val comingFrom: String,
    private val items: List<List<Any?>>?,
    private var filterName: String?
) :
    FragmentStateAdapter(activity) {

    override fun getItemId(position: Int): Long {
        // For example, with filterName null (hashCode 0) and a row hashing to 10, position 2 gets
        // id 12; position 0 uses a fixed offset instead of a row's hash.
        return if(position==0){
            (position - 978294581 + filterName.hashCode()).toLong()
        } else {
            (items?.get(position - 1)?.hashCode()!! + position + filterName.hashCode()).toLong()
        }
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        try{
            // FragmentStateAdapter tags its fragments "f" plus the item id, so an existing
            // FreeEbooksFragment is refreshed through initScreen instead of being bound again.
            val f: Fragment? =
                activity.supportFragmentManager.findFragmentByTag("f" + holder.itemId)

            if (f!=null) {
                if(f is FreeEbooksFragment){
                    f.initScreen()
                }
            } else {
                onBindViewHolder(holder, position)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        // Scans every position in turn, using the same getItemId.
        for (i in 0 until itemCount) {
            if (itemId == getItemId(i)) {
               return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        // Null or empty items gives no tabs at all, not even Downloads.
        return if(!items.isNullOrEmpty()) items.size+1 else 0
    }

    override fun createFragment(mPosition: Int): Fragment {
       if(mPosition == 0) {
            val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml("Downloads", Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                Html.fromHtml("Downloads").toString()
            }

            val bundle = Bundle()
            // Downloads stores position 0 and the first item tab also stores 0; only the extra
            // "downloads" entry tells them apart.
            bundle.putInt("position", mPosition)
            bundle.putString("tabName", title)
            bundle.putString("comingFrom", comingFrom)
            bundle.putString("filterName", filterName)
            bundle.putString("downloads", "downloads")
            val mFragment = FreeEbooksFragment()
            mFragment.arguments = bundle
            return mFragment
        }else{
           val position = mPosition - 1
           val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               Html.fromHtml(items!![position][0] as String, Html.FROM_HTML_MODE_LEGACY).toString()
           } else {
               Html.fromHtml(items!![position][0] as String).toString()
           }

           val bundle = Bundle()
           bundle.putInt("position", position)
           bundle.putString("tabName", title)
           bundle.putString("comingFrom", comingFrom)
           bundle.putString("filterName", filterName)
           val mFragment = FreeEbooksFragment()
           mFragment.arguments = bundle
           return mFragment
       }
    }


}

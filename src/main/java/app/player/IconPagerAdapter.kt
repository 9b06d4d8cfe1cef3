/*
 * Supplies the pages of a ViewPager2 from a list of icon keys, creating one fragment per key and
 * passing the live or premiere flag as a bundle argument where that page reads one. Item ids are
 * derived from each key's hash together with its position, and containsItem rebuilds ids with the
 * same formula so FragmentStateAdapter can tell which kept fragments still match the list. Binding
 * is skipped when the activity's fragment manager already holds a fragment tagged with the
 * holder's item id.
 */
package app.player

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.currentaffairs.CurrentAffairsFragment
import app.livestream.LiveStreamRatingFragment
import app.livestream.NativeDoubtsFragment
import app.livestream.NativeNotesFragment
import app.livestream.PlayerChatFragment

class IconPagerAdapter(
    var iconList: List<String>,
    var fragmentManager: FragmentActivity,
    var live: Boolean,
    var premiere: Boolean
) :
    FragmentStateAdapter(fragmentManager) {

    override fun getItemCount(): Int {
        return iconList.size
    }

    override fun containsItem(itemId: Long): Boolean {
        for (i in 0 until itemCount) {
            // Must use exactly the formula in getItemId, or fragments that are still in the list
            // would be treated as removed.
            if (("" + iconList[i].hashCode() + i).hashCode().toLong() == itemId) {
                return true;
            }
        }
        return false
    }

    override fun getItemId(position: Int): Long {
        // The key's hash and the position are joined as text before hashing, so a key hashing to
        // 12345 at position 2 gives the hash of "123452", and the same key at another position
        // gets a different id.
        return ("" + iconList[position].hashCode() + position).hashCode().toLong()

    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // FragmentStateAdapter tags the fragments it adds as "f" followed by the item id, so this
        // finds the page's existing fragment.
        val f: Fragment? =
            fragmentManager.supportFragmentManager.findFragmentByTag("f" + holder.itemId)

        // A fragment already attached for this item is left as it is
        if (f == null) {
            onBindViewHolder(holder, position);
        }


    }

    override fun createFragment(position: Int): Fragment {
        try {
            // Keys with no case here, and any exception such as an out-of-range position, both
            // yield a CurrentAffairsFragment.
            when (iconList[position]) {
                "ic_native_feedback" -> {
                    return LiveStreamRatingFragment()
                }

                "ic_native_chat" -> {
                    val bundle = Bundle()
                    val fr = PlayerChatFragment()
                    bundle.putBoolean("isLive", live)
                    fr.arguments = bundle
                    return fr
                }

                "ic_native_ask_doubt" -> {
                    val bundle = Bundle()
                    val fr = NativeDoubtsFragment()
                    bundle.putBoolean("isPremiere", premiere)
                    fr.arguments = bundle
                    return fr
                }

                "ic_native_notes" -> {
                    val bundle = Bundle()
                    val fr = NativeNotesFragment()
                    bundle.putBoolean("isLive", live)
                    fr.arguments = bundle
                    return fr
                }

                else -> {
                    return CurrentAffairsFragment()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return CurrentAffairsFragment()
        }
    }
}

/*
 * Lists free lessons as tappable titles, reading them on every call from the freeLessons list of
 * the shared LargeDataHandler instance instead of keeping a copy. Each row's entry at index 1
 * becomes the title, and a PlayerFragment built from the adapter, the row and 3 is attached as its
 * click listener.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerItemTabsLessonHeaderItemBinding
import app.dialogs2.PlayerFragment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class LessonHeaderAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        // Count and bind both read this shared list, so its size must not change without notifying
        // the adapter; a missing instance or model gives 0.
        val itemList = LargeDataHandler.getInstance()?.homeModel?.freeLessons;
        return if(!itemList.isNullOrEmpty()) itemList.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HeaderViewHolder
        try{

            val item = LargeDataHandler.getInstance()?.homeModel?.freeLessons?.get(position)

            val title = item?.get(1)?.toString()
            holder.binding.title.text = title
            // A new listener is set on each bind, replacing the one a recycled view carried.
            holder.binding.title.setOnClickListener(PlayerFragment(this, item, 3))

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecyclerItemTabsLessonHeaderItemBinding.inflate(LayoutInflater.from(context))
        return HeaderViewHolder(binding)
    }

    class HeaderViewHolder(val binding: RecyclerItemTabsLessonHeaderItemBinding): RecyclerView.ViewHolder(binding.root)
}

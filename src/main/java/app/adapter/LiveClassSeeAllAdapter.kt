/*
 * Binds cards in a see-all list of live classes, where each item is a list of strings: 0 image
 * source, 1 title, 2 host, 3 start text. A single RequestOptions is built in init with a
 * night-mode placeholder and crop-and-round transforms, then applied to every image load.
 * onCreateViewHolder builds an ItemAnalyticsBarBinding from the inflated RelativeLayout, and
 * onBindViewHolder fills it.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.adapter.BarHolder
import app.binding.ItemAnalyticsBarBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import com.bumptech.glide.request.RequestOptions

class LiveClassSeeAllAdapter(
    val context: Context,
    private val items: List<Any?>
) : RecyclerView.Adapter<BarHolder>() {
    var requestOptions: RequestOptions

    /**
     * Night mode is read only here, so the placeholder keeps the mode in effect when the adapter
     * was built. CenterCrop first fills the view, then RoundedCorners rounds the corners with a
     * radius of 5 pixels.
     */
    init {
        requestOptions = RequestOptions()
        if (isNightMode()) {
            requestOptions.placeholder(R.drawable.ic_image_placeholder_night)
        } else {
            requestOptions.placeholder(R.drawable.ic_image_placeholder)
        }
        requestOptions.transform(CenterCrop(), RoundedCorners(5))
    }

    /**
     * An empty list yields no rows; otherwise there is one row per item.
     */
    override fun getItemCount(): Int = 
        if (!items.isNullOrEmpty()) {
            items.size
        } else {
            0
        }
    

    override fun onBindViewHolder(holder: BarHolder, position: Int) {
        try {
            // The cast checks only that the item is a List, because the element type is erased at
            // runtime. A non-list item, or one with fewer than four entries, throws, and the catch
            // skips the rest of the row.
            val data = items[position] as List<String>

            data[1]?.let {
                holder.binding.tvLiveclassTitle.text=it
            }
            // A blank or null host or start text hides its view with GONE so the card closes the
            // gap. Otherwise the view is made visible, which also undoes GONE left on a reused
            // holder.
            if (data[2].isNullOrBlank()) {

                holder.binding.tvLiveclassHost.visibility=View.GONE
            }else {
                holder.binding.tvLiveclassHost.visibility=View.VISIBLE
                holder.binding.tvLiveclassHost.text=data[2]
            }

            if (data[3].isNullOrBlank()) {

                holder.binding.tvLiveclassStarts.visibility=View.GONE
            }else {
                holder.binding.tvLiveclassStarts.visibility=View.VISIBLE
                holder.binding.tvLiveclassStarts.text=data[3]
            }
            // Every image load shares requestOptions, so each gets the same placeholder and
            // transforms.
            data[0]?.let {
                Glide.with(context).asDrawable().load(it).apply((requestOptions)).into(holder.binding.ivItem)
            }

            holder.binding.itemLayout.setOnClickListener {
            }


        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Inflates the card with no parent and finds each text and image child by id, so a missing one
     * ends in missingView. The root RelativeLayout is passed to the binding in two positions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarHolder {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.recycler_item_live_class_see_all, null, false)
        val ivItem = ViewBindings.findChildViewById(v, R.id.iv_item) as AppCompatImageView?
            ?: missingView(v, R.id.iv_item)
        val layout = v as RelativeLayout
        val tvHost = ViewBindings.findChildViewById(v, R.id.tv_liveclass_host) as AppCompatTextView?
            ?: missingView(v, R.id.tv_liveclass_host)
        val tvStarts = ViewBindings.findChildViewById(v, R.id.tv_liveclass_starts) as AppCompatTextView?
            ?: missingView(v, R.id.tv_liveclass_starts)
        val tvTitle = ViewBindings.findChildViewById(v, R.id.tv_liveclass_title) as AppCompatTextView?
            ?: missingView(v, R.id.tv_liveclass_title)
        val binding = ItemAnalyticsBarBinding(layout, ivItem, layout, tvHost, tvStarts, tvTitle)
        return BarHolder(binding)
    }

    /**
     * Returns the nightmode flag from LoginPref, false when unset. It is used only by init.
     */
    private fun isNightMode(): Boolean {
        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        return sharedPreferences.getBoolean("nightmode", false)
    }

    // Fails the way a view binding does when a required child view is absent
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}

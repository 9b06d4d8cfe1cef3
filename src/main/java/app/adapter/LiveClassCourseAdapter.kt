/*
 * Shows rows made of an icon, a title and a subtitle, with each row given as a list of nullable
 * strings. onCreateViewHolder builds an ItemTextBinding from the inflated RelativeLayout.
 * onBindViewHolder reads entry 0 as the icon source, 1 as the subtitle and 2 as the title, and
 * picks icon placeholders by the stored night-mode flag.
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
import app.analytics.adapter.RowHolder
import app.binding.ItemTextBinding
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R

class LiveClassCourseAdapter(
    private val context: Context,
    private val items: List<List<String?>>
):RecyclerView.Adapter<RowHolder>() {

    /**
     * An empty list yields no rows; otherwise there is one row per inner list.
     */
    override fun getItemCount(): Int = 
        if (!items.isNullOrEmpty()) {
            items.size
        } else {
            0
        }


    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        try {
            // Each row needs at least three entries. A shorter list throws
            // IndexOutOfBoundsException after the subtitle is set, and the catch then skips the
            // title and the icon. A null entry skips only its own view.
            items[position][1]?.let {
                holder.binding.subtitleText.text = it
            }
            items[position][2]?.let {
                holder.binding.titleText.text = it
            }
            items[position][0]?.let {
                // A value such as "ic_book" is resolved with getIdentifier to a drawable id in the
                // app package. A value without that prefix goes to Glide as a URL or path and is
                // loaded as a Drawable.
                if(it.startsWith("ic_")){
                    if(isNightMode()){
                        Glide.with(context)
                            .load(context.resources.getIdentifier(it, "drawable", context.packageName))
                            .placeholder(R.drawable.ic_placeholder_square_night).into(holder.binding.titleIcon)
                    }else {
                        Glide.with(context)
                            .load(context.resources.getIdentifier(it, "drawable", context.packageName))
                            .placeholder(R.drawable.ic_placeholder_square).into(holder.binding.titleIcon)
                    }
                }else{
                    if (isNightMode()) {
                        Glide.with(context).asDrawable().load(it).placeholder(R.drawable.ic_placeholder_square_night).into(holder.binding.titleIcon)
                    } else {
                        Glide.with(context).asDrawable().load(it).placeholder(R.drawable.ic_placeholder_square).into(holder.binding.titleIcon)
                    }
                }
            }

        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Inflates the row with no parent and finds each child by id, so a missing one ends in
     * missingView. The cast requires the root to be a RelativeLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.recycler_item_row_liveclass_course_include, null, false)
        val icon = ViewBindings.findChildViewById(v, R.id.iv_row_item_image) as AppCompatImageView?
            ?: missingView(v, R.id.iv_row_item_image)
        val backView = ViewBindings.findChildViewById(v, R.id.rl_back_view) as RelativeLayout?
            ?: missingView(v, R.id.rl_back_view)
        val descriptionText = ViewBindings.findChildViewById(v, R.id.tv_row_description) as AppCompatTextView?
            ?: missingView(v, R.id.tv_row_description)
        val rowTitleText = ViewBindings.findChildViewById(v, R.id.tv_row_title) as AppCompatTextView?
            ?: missingView(v, R.id.tv_row_title)
        val itembinding=ItemTextBinding(v as RelativeLayout, icon, backView, descriptionText, rowTitleText)
        return RowHolder(itembinding)
    }

    /**
     * Returns the nightmode flag from LoginPref, false when unset. It is read during each bind.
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

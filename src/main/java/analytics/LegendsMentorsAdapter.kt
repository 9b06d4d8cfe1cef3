/*
 * Fills one RecyclerView with either legend rows or mentor rows, and the constructor's viewType
 * picks which kind for the whole list rather than for each position. onCreateViewHolder inflates
 * the layout for that kind, looks up each required child by ID, and wraps them in a binding and a
 * holder. onBindViewHolder casts the entry at the position to a Legends object or to a positional
 * List and copies its values into the views. Errors while binding are printed and swallowed, so a
 * bad entry leaves its row partly filled instead of crashing the list. Mentor avatars are loaded
 * with Glide, and the error image depends on the "nightmode" flag in the "LoginPref" preferences.
 */
package analytics

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualTextBinding
import app.binding.ProfileItemBinding
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import ui.holders.SummaryViewHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.Legends
import app.analytics.adapter.ProgressHolder
import androidx.viewbinding.ViewBindings

// viewType 0 lists legends, any other value lists mentor rows
class LegendsMentorsAdapter(var context: Context, var items: List<*>?, val viewType: Int):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * In legend mode the list must be non-null because it is read with !!, while mentor mode
     * reports 0 rows for a null or empty list.
     */
    override fun getItemCount(): Int {
        when(viewType){
            0 -> {
                return items!!.size
            }
            else ->{
                return if(!items.isNullOrEmpty()){
                    items!!.size
                }
                else{
                    0
                }
            }
        }

    }

    /**
     * Binding switches on the constructor field, so it always agrees with the layout chosen in
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType){
            0 -> {
                // A holder of any other type is left unbound.
                if(holder is SummaryViewHolder){
                    // Color.parseColor throws on a malformed color string, and the catch then
                    // skips the name assignment below, so that row keeps whatever text it had.
                    try {
                        (holder.binding.tvCount as View).setBackgroundColor(Color.parseColor((items?.get(position) as Legends).color))
                        (holder.binding.tvBelowGraph as AppCompatTextView).text = (items?.get(position) as Legends).name
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // This cast sits outside the try, so a holder of the wrong type throws instead of
                // being skipped.
                val viewHolder = holder as ProgressHolder
                // A mentor entry is a positional list: index 0 is the avatar source, 1 the content
                // text, 2 the date and 3 the name. A null element skips only its view. A list with
                // fewer than four items throws at the first missing index, so the fields assigned
                // before it stay set.
                try {
                    (items?.get(position) as List<*>)[1]?.let { viewHolder.binding.contentText.text = it.toString() }
                    (items?.get(position) as List<*>)[2]?.let { viewHolder.binding.dateText.text = it.toString() }
                    (items?.get(position) as List<*>)[3]?.let { viewHolder.binding.nameText.text = it.toString() }

                    (items?.get(position) as List<*>)[0]?.let {
                        // The preference is read on every bind, so a change in night mode shows up
                        // on rows bound after it.
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        val isNight = sharedPreferences.getBoolean("nightmode", false)
                        if(isNight){
                            // Only the error image depends on the theme, and the avatar source is
                            // handed to Glide unchanged.
                            Glide.with(context)
                                .load(it)
                                .error(R.drawable.ic_placeholder_square_night)
                                .into(viewHolder.binding.avatar)
                        }
                        else{
                            Glide.with(context)
                                .load(it)
                                .error(R.drawable.ic_placeholder_square)
                                .into(viewHolder.binding.avatar)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The branch uses the field this.viewType, not the parameter, so every row of one adapter
        // is inflated from the same layout.
        when(this.viewType){
            0 -> {
                // With a null parent, the layout_* attributes on the inflated root are not
                // applied.
                var view = LayoutInflater.from(context).inflate(R.layout.recycler_analytics_sectional_legends_item, null, false)
                // missingId is updated before each lookup, so the exception names the first child
                // that is absent. For example, if iv_legend exists but tv_legend_text does not,
                // the message names tv_legend_text.
                var missingId = R.id.iv_legend
                val legendView = ViewBindings.findChildViewById<View>(view, R.id.iv_legend)
                if (legendView != null) {
                    missingId = R.id.tv_legend_text
                    val legendText = ViewBindings.findChildViewById(view, R.id.tv_legend_text) as AppCompatTextView?
                    if (legendText != null) {
                        return SummaryViewHolder(DualTextBinding(view as RelativeLayout, legendView, legendText, 0))
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                var view = LayoutInflater.from(context).inflate(R.layout.recycler_item_row_liveclass_mentors, null, false)
                // The five lookups run in a fixed order, and the first null one stops the chain
                // and falls through to the throw below.
                var missingId = R.id.cv_back_view
                val cardView = ViewBindings.findChildViewById(view, R.id.cv_back_view) as CardView?
                if (cardView != null) {
                    missingId = R.id.iv_row_item_image
                    val imageView = ViewBindings.findChildViewById(view, R.id.iv_row_item_image) as CircleImageView?
                    if (imageView != null) {
                        missingId = R.id.tv_row_description
                        val descriptionText = ViewBindings.findChildViewById(view, R.id.tv_row_description) as AppCompatTextView?
                        if (descriptionText != null) {
                            missingId = R.id.tv_row_subtitle
                            val subtitleText = ViewBindings.findChildViewById(view, R.id.tv_row_subtitle) as AppCompatTextView?
                            if (subtitleText != null) {
                                missingId = R.id.tv_row_title
                                val titleText = ViewBindings.findChildViewById(view, R.id.tv_row_title) as AppCompatTextView?
                                if (titleText != null) {
                                    return ProgressHolder(ProfileItemBinding(view as RelativeLayout, cardView, imageView, descriptionText, subtitleText, titleText))
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }

    }
}

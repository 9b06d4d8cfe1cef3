package analytics

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import ui.holders.LoadingViewHolder
import app.binding.TextImageItemBinding
import androidx.viewbinding.ViewBindings

/**
 * colors and labels are parallel lists: colors[i] is the swatch for labels[i], so colors must be
 * at least as long as labels.
 */
class ProgressKeyAdapter(
        val context: Context,
        private val colors: List<String>,
        private val labels: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Triggered when the view holder has to be created for key items
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so the row root's layout attributes are not resolved against
        // the RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_progress_tracker_keys, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.tv_key_text
        val labelText = ViewBindings.findChildViewById(view, R.id.tv_key_text) as AppCompatTextView?
        if (labelText != null) {
            missingId = R.id.view_key_colour
            val iconImage = ViewBindings.findChildViewById(view, R.id.view_key_colour) as AppCompatImageView?
            if (iconImage != null) {
                return LoadingViewHolder(TextImageItemBinding(view as RelativeLayout, labelText, iconImage))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Triggered when the view holder of keys is to bind the views with data
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as LoadingViewHolder).binding
        binding.labelText.text = labels[position]
        // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000"; any other string throws
        // IllegalArgumentException, which is not caught here.
        binding.iconImage.setBackgroundColor(Color.parseColor(colors[position]))
    }


    /**
     * Triggered when an item is to be counted in the list
     *
     * @return Integer value of Item count
     */
    override fun getItemCount(): Int {
        // The count follows labels alone; an empty list gives 0.
        return if (labels.isNotEmpty()) labels.size else 0
    }

}

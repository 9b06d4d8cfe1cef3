/*
 * Renders one of two row kinds, chosen once by the constructor's type rather than per position.
 * Type 0 shows IndicatorData entries as a name, a value and a colour swatch. Any other type shows
 * String entries as a numbered list. onCreateViewHolder and onBindViewHolder branch on the same
 * type, so each holder built is the kind the bind step casts to. The caller must fill items with
 * the element type that matches type.
 */
package analytics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.IndicatorData
import instructions.SpokenInstructionViewHolder
import ui.holders.BannerViewHolder
import app.binding.NewsStatusBinding
import app.binding.TitleItemBinding
import androidx.viewbinding.ViewBindings

class IndicatorAdapter(
        val context: Context,
        var items: List<Any>,
        internal val type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Triggered when the view holder has to be created for indicator or instruction items
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every position gets the same row kind.
        when (type) {
            0 -> {
                // Inflated with no parent, so the layout_ attributes on the XML root are not
                // applied.
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_bargraph_indicator, null, false)
                // Id of the first required child view that could not be found
                var missingId = R.id.tv_indicator_name
                // The lookups run in order: name, value, colour view. missingId advances only
                // after each is found, so the exception names the first absent view.
                val nameText = ViewBindings.findChildViewById(view, R.id.tv_indicator_name) as AppCompatTextView?
                if (nameText != null) {
                    missingId = R.id.tv_indicator_value
                    val valueText = ViewBindings.findChildViewById(view, R.id.tv_indicator_value) as AppCompatTextView?
                    if (valueText != null) {
                        missingId = R.id.view_indicator_color
                        val colorView = ViewBindings.findChildViewById<View>(view, R.id.view_indicator_color)
                        if (colorView != null) {
                            // The root is cast to RelativeLayout, so the layout's root element
                            // must be one.
                            return BannerViewHolder(NewsStatusBinding(view as RelativeLayout, nameText, valueText, colorView, 2))
                        }
                    }
                }
                // Only reached when a required child is absent; its resource name goes into the
                // message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Non-zero types use a two-text row: a key text and a number text.
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_spoken_instructions, null, false)
                // Id of the first required child view that could not be found
                var missingId = R.id.tv_key_text
                val keyText = ViewBindings.findChildViewById(view, R.id.tv_key_text) as AppCompatTextView?
                if (keyText != null) {
                    missingId = R.id.tv_number
                    val numberText = ViewBindings.findChildViewById(view, R.id.tv_number) as AppCompatTextView?
                    if (numberText != null) {
                        // SpokenInstructionViewHolder wraps these two views through a
                        // TitleItemBinding.
                        return SpokenInstructionViewHolder(TitleItemBinding(view as RelativeLayout, keyText, numberText))
                    }
                }
                // Reports the first of tv_key_text or tv_number that could not be found.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Triggered when the view holder of indicators is to bind the views with data
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Must branch exactly like onCreateViewHolder, or the holder casts below throw.
        when (type) {
            // The binding's failureIcon, container and detailText are cast to text, text and plain
            // view. A non-IndicatorData item throws on its cast, and the catch prints it.
            0 -> (holder as BannerViewHolder).binding.let { binding ->
                try {
                    (binding.failureIcon as AppCompatTextView).text = (items!![position] as IndicatorData).indicatorName
                    (binding.container as AppCompatTextView).text = (items!![position] as IndicatorData).indicatorValue.toString()
                    (binding.detailText as View).setBackgroundColor(ContextCompat.getColor(context, (items!![position] as IndicatorData).indicatorColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> (holder as SpokenInstructionViewHolder).binding.let { binding ->
                try {
                    // Non-zero types expect every item to be a String; any other item throws here
                    // and the catch prints it.
                    val data = items!![position] as String
                    // Numbering starts at 1: position 0 shows "1. " and position 4 shows "5. ".
                    binding.subtitleText.text = "${position + 1}. "
                    binding.titleText.text = data
                } catch (e: Exception) {
                    try {

                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                }
            }
        }
    }

    /**
     * Triggered when an item is to be counted in the list
     *
     * @return Integer value of Item count
     */
    override fun getItemCount(): Int {
        // Both branches give items.size, which is 0 for an empty list.
        when (type) {
            0 -> return if (items!!.isNotEmpty()) items!!.size else 0
            else -> return if (items!!.isNotEmpty()) items!!.size else 0
        }

    }
}

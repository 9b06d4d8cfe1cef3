/*
 * Lists the legend entries of a gauge. Each row shows an item's text parsed as HTML and, when the
 * item has a color, a circle drawable tinted with that color. Rows are built by looking up two
 * child views by id and wrapping them in a CardHeaderBinding. A missing view fails with a
 * NullPointerException that names the first missing id.
 */
package summary

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CardHeaderBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.spokenenglishsummary.MeterLegendItemModel

class GaugeKeyAdapter(private val context: Context, private val legendItems: List<MeterLegendItemModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // A null or empty list gives zero rows, so onBindViewHolder is never called for it and its
        // legendItems!! does not meet null.
        return if (!legendItems.isNullOrEmpty()) legendItems.size else 0
    }

    class GaugeKeyViewHolder(val binding: CardHeaderBinding) : RecyclerView.ViewHolder(
        binding.container
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Inflated with no parent, so the root is not attached and its layout_ attributes are not
         * turned into layout params at this point.
         */
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.skv_recycler_item_guage_key, null, false
        )
        // Id of the first child view that could not be found
        var missingId = R.id.tv_gauge_values
        val gaugeValues = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_gauge_values)
        if (gaugeValues != null) {
            missingId = R.id.view_gauge_key_indicator
            val indicator = ViewBindings.findChildViewById<View>(view, R.id.view_gauge_key_indicator)
            if (indicator != null) {
                val binding: CardHeaderBinding = CardHeaderBinding(view as RelativeLayout, gaugeValues, indicator, 2)
                return GaugeKeyViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val guageKeyViewHolder: GaugeKeyViewHolder = holder as GaugeKeyViewHolder
        // FROM_HTML_MODE_LEGACY exists from API 24 (N). Older devices use the one-argument form,
        // which parses in the same legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            guageKeyViewHolder.binding.labelText.setText(Html.fromHtml(legendItems!![position].text, Html.FROM_HTML_MODE_LEGACY))
        } else {
            guageKeyViewHolder.binding.labelText.setText(Html.fromHtml(legendItems!![position].text))
        }
        // With a null or blank color, the indicator's background is not touched.
        if (!legendItems[position].color.isNullOrBlank()) {
            val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.skv_summary_guage_indicator_circle)
            // mutate() gives this drawable its own state, so the color filter does not tint other
            // uses of the same resource. Color.parseColor throws IllegalArgumentException for a
            // string it cannot parse.
            drawable?.mutate()
            drawable?.setColorFilter(PorterDuffColorFilter(Color.parseColor(legendItems[position].color), PorterDuff.Mode.SRC_ATOP))
            (guageKeyViewHolder.binding.startButton as View).background = drawable
        }
    }
}

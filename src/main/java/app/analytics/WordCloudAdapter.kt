/*
 * Lays out a word cloud in which each word becomes a TextView sized by its weight relative to
 * maxWeight. Its color cycles through fifteen entries, taken from lightColors or nightColors
 * according to the stored night-mode flag. Larger text gets smaller or negative vertical margins,
 * so big words sit closer together. Clicks go to an ItemClickListener given this adapter and the
 * position, and touches go to a WordCloudTouchListener given the holder.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding
import app.currentaffairs2.WordCloudHolder
import app.adapter.ItemClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudWordModel
import androidx.viewbinding.ViewBindings

class WordCloudAdapter(
    @JvmField var context: Context,
    @JvmField var words: List<WordCloudWordModel>,
    val maxWeight: Int,
    @JvmField var title: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both arrays have 15 entries, matching the position % 15 index used in onBindViewHolder.
     */
    var lightColors: Array<String> = arrayOf("#1C77AC", "#61D4E3", "#101372", "#DCC7AA",
        "#BF4AA8", "#FEA49F", "#FF3A22", "#1DBAB4", "#6B7A8F", "#F7882F", "#101357",
        "#A4893D", "#FBAF08", "#007F4F", "#000000")

    var nightColors: Array<String> = arrayOf("#1C77AC", "#61D4E3", "#A8ABD8", "#DCC7AA",
        "#BF4AA8", "#FEA49F", "#FF3A22", "#1DBAB4", "#93A0C2", "#F7882F", "#BFBFD8",
        "#A4893D", "#FBAF08", "#07975F", "#FFFFFF")

    override fun getItemCount(): Int {
        return if (words.size > 0) words.size else 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is WordCloudHolder) {
            val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            val nightMode = sharedPreferences.getBoolean("nightmode", false)

            // Colors repeat every 15 words, so position 17 uses index 2.
            if (!nightMode) {
                (holder.binding.primary as TextView).setTextColor(Color.parseColor(lightColors[position%15]))
            } else {
                (holder.binding.primary as TextView).setTextColor(Color.parseColor(nightColors[position%15]))
            }

            holder.binding.primary.setText(words[position].text)

            // Scales weights so that maxWeight maps to 40: with maxWeight 10, a weight of 5 gives
            // 20. If maxWeight is 0, temp is infinite and any positive weight ends up clamped to
            // 50.
            val temp = 40.0f / maxWeight
            var textSize = ((words[position].weight * temp)).toInt()

            // Caps the size at 50; anything below 15 jumps to 18, while 15 to 17 are kept as they
            // are.
            if (textSize > 50) {
                textSize = 50
            } else if (textSize < 15) {
                textSize = 18
            }

            // The single-float setTextSize uses sp units.
            holder.binding.primary.setTextSize(textSize.toFloat())

            val labelParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Margins are in pixels and shrink as the text grows, going negative vertically from
            // 20 up. Size 50 matches no branch, so that view keeps the layout params it already
            // had.
            if (textSize < 20) {
                labelParams.setMargins(3, 3, 3, 3);
                holder.binding.primary.layoutParams = labelParams
            } else if (textSize < 30) {
                labelParams.setMargins(2, -1, 2, -1);
                holder.binding.primary.layoutParams = labelParams
            } else if (textSize < 40) {
                labelParams.setMargins(2, -4, 2, -4);
                holder.binding.primary.layoutParams = labelParams
            } else if (textSize < 50) {
                labelParams.setMargins(2, -5, 2, -5);
                holder.binding.primary.layoutParams = labelParams
            }
            holder.binding.primary.setOnClickListener(ItemClickListener(this, position, 4))
            holder.binding.primary.setOnTouchListener(WordCloudTouchListener(holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stops with the resource name when the row has no R.id.text child.
        val view: View = LayoutInflater.from(context).inflate(R.layout.word_cloud_row, null, false)
        val layout = view as LinearLayout
        val textView = ViewBindings.findChildViewById(view, R.id.text) as TextView?
        if (textView == null) {
            val resourceName = view.resources.getResourceName(R.id.text)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return WordCloudHolder(ContainerBinding(layout, layout, textView))
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets its own view type, so a recycled holder is only reused for the same
        // position; onCreateViewHolder ignores the type.
        return position
    }
}

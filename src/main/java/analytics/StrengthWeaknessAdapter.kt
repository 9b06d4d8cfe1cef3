/*
 * Lists the topics of a strength or weakness group, one inflated results3_strength_item per topic,
 * showing the topic and its accuracy.
 */
package analytics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.StrengthWeaknessData

/** The topics of one strength/weakness group (named [group]), each with the accuracy reached in it. */
class StrengthWeaknessAdapter(
    private val context: Context,
    private val items: List<StrengthWeaknessData>?,
    private val group: String
) : RecyclerView.Adapter<StrengthWeaknessAdapter.TopicHolder>() {

    class TopicHolder(view: View) : RecyclerView.ViewHolder(view) {
        val topic: TextView = view.findViewById(R.id.strength_topic)
        val accuracy: TextView = view.findViewById(R.id.strength_accuracy)
    }

    /**
     * A null list counts as empty, so onBindViewHolder is not called while items is null.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder =
        TopicHolder(LayoutInflater.from(context).inflate(R.layout.results3_strength_item, parent, false))

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        val item = items!![position]
        holder.topic.text = item.topic
        // An accuracy of 72 is shown as "72%"; a null accuracy leaves the text empty.
        holder.accuracy.text = if (item.accuracy != null) "${item.accuracy}%" else ""
    }
}

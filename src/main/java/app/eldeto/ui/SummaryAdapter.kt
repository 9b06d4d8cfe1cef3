/*
 * Binds each Tabdata to one ai_mentor_param_item row. The tag shows as plain text, the message
 * shows as HTML (with the rationale on a new line outside the summary), and the colour string
 * becomes the mark's background.
 */
package app.eldeto.ui

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.aimentoring.Tabdata

/**
 * One row per mentoring parameter: its tag, its message and its colour mark. Outside the summary
 * (inSummary false) the rationale follows the message.
 */
class SummaryAdapter(val context: Context, val tabs: List<Tabdata>, val inSummary: Boolean) :
    RecyclerView.Adapter<SummaryAdapter.ParamHolder>() {

    class ParamHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mark: ImageView = view.findViewById(R.id.iv_param)
        val name: TextView = view.findViewById(R.id.tv_param_text)
        val value: TextView = view.findViewById(R.id.tv_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ParamHolder(LayoutInflater.from(context).inflate(R.layout.ai_mentor_param_item, parent, false))

    override fun getItemCount() = tabs.size

    override fun onBindViewHolder(holder: ParamHolder, position: Int) {
        val tab = tabs[position]
        holder.name.text = tab.tagname
        // A null message shows as empty. A rationale with no message still starts with the line
        // break.
        var text = tab.message ?: ""
        if (!inSummary && tab.rationale != null) text += "<br>" + tab.rationale
        holder.value.text = Html.fromHtml(text)
        try {
            // Any colour string that parseColor rejects, including a missing one, leaves the mark
            // gray instead of failing the bind.
            holder.mark.setBackgroundColor(Color.parseColor(tab.color))
        } catch (e: Exception) {
            holder.mark.setBackgroundColor(Color.GRAY)
        }
    }
}

/*
 * Lists doubt entries with their HTML content. When the adapter is built with showAnswers, each
 * row also shows either the HTML answer or a waiting-for-answer layout. Each bind sets the
 * visibility of those two views from showAnswers and from whether the response text is empty. Any
 * exception during a bind is logged and leaves the row as it was.
 */
package app.player

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.PlayerDoubtsModel

class DoubtsAdapter(
    context: Context,
    var doubtsList: List<PlayerDoubtsModel>,
    val showAnswers: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        if (doubtsList != null && !doubtsList.isEmpty()) {
            return doubtsList.size
        } else return 0
    }

    inner class DoubtsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var contentView: TextView
        var answerView: TextView
        var expectingAnswerLayout: RelativeLayout

        init {
            contentView = itemView.findViewById(R.id.tv_content)
            answerView = itemView.findViewById(R.id.tv_answer)
            expectingAnswerLayout = itemView.findViewById(R.id.rl_expecting_answer)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val doubtsHolder = holder as DoubtsViewHolder
        try {
            doubtsHolder.contentView.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(doubtsList[position].content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(doubtsList[position].content)
                }

            // With showAnswers false, both answer views are hidden whatever the response holds.
            if (showAnswers) {
                // A non-empty response shows the answer and hides the waiting layout; an empty one
                // does the reverse.
                if (doubtsList[position].response.length > 0) {
                    doubtsHolder.answerView.setVisibility(View.VISIBLE)
                    doubtsHolder.expectingAnswerLayout.setVisibility(View.GONE)
                } else {
                    doubtsHolder.answerView.setVisibility(View.GONE)
                    doubtsHolder.expectingAnswerLayout.setVisibility(View.VISIBLE)
                }

                // The answer text is set even when it is hidden, so an empty response binds empty
                // text.
                doubtsHolder.answerView.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(doubtsList[position].response, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(doubtsList[position].response)
                    }
            } else {
                doubtsHolder.answerView.setVisibility(View.GONE)
                doubtsHolder.expectingAnswerLayout.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_native_doubts, parent, false)
        return DoubtsViewHolder(view)
    }
}

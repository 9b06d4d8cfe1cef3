/*
 * Shows word rows in a RecyclerView, where each inner list holds a subtitle at index 0 and a
 * URL-encoded HTML title at index 1. onCreateViewHolder builds a WordRowViewHolder by hand from
 * the word_row layout. onBindViewHolder then fills that holder's two text views from the row at
 * the given position.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding3
import app.currentaffairs2.WordRowViewHolder
import `in`.quaralix.prep.R
import androidx.viewbinding.ViewBindings
import java.net.URLDecoder

class WordListAdapter(private val context: Context?, val wordList: ArrayList<ArrayList<String>>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return if (wordList.size > 0) wordList.size else 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is WordRowViewHolder -> {
                // This read sits outside the try, so an empty row throws here; index 1 is read
                // inside the try.
                holder.binding.subtitleView.text = wordList[position][0]

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The text is URL-decoded first and then parsed as HTML:
                        // %3Cb%3EHi%3C%2Fb%3E becomes <b>Hi</b> and shows a bold Hi, and a + turns
                        // into a space.
                        holder.binding.titleView.text = Html.fromHtml(
                            URLDecoder.decode(wordList[position][1],"UTF-8"),
                            Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        holder.binding.titleView.text = Html.fromHtml(
                            URLDecoder.decode(wordList[position][1],"UTF-8"))
                    }
                }
                catch (ex: Exception) {
                    // A text that cannot be decoded keeps the title's previous text.
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup:ViewGroup, type:Int):RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.word_row, null, false)
        // missingId follows the lookups, so the exception below names the first of txt_desc and
        // txt_word that the layout lacks.
        var missingId = R.id.txt_desc
        val txtDesc = ViewBindings.findChildViewById(view, R.id.txt_desc) as TextView?
        if (txtDesc != null) {
            missingId = R.id.txt_word
            val txtWord = ViewBindings.findChildViewById(view, R.id.txt_word) as TextView?
            if (txtWord != null) {
                // The layout root must be a CardView, or this cast throws.
                return WordRowViewHolder(
                    TwoTextBinding3(view as CardView, txtDesc, txtWord, 1)
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position:Int):Int {
        return position
    }

}

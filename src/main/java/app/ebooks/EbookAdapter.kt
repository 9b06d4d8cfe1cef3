/*
 * Lists EbookFiles as cards in a RecyclerView. Each view holder is built by looking up the card,
 * download icon and name label by hand, so a layout missing one of them throws with that view's
 * id. On every bind the adapter reads the "nightmode" flag from "LoginPref" to pick the card and
 * text colours, renders the item's titletext as HTML, and sets a card tap to hand the item's
 * bookname to onItemClick.
 */
package app.ebooks

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.obviren.data.models.ebooks.EbookFiles
import androidx.viewbinding.ViewBindings

class EbookAdapter constructor(
    val context: Context, val ebooksList: List<EbookFiles>,
    var onItemClick: (String) -> Unit) : RecyclerView.Adapter<EbookAdapter.EbookViewHolder>() {

    class EbookViewHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_obviren_ebook, null, false)
        // Binds the item's child views; the id of the first missing one is reported
        var missingId = R.id.cv_item
        val card = ViewBindings.findChildViewById(view, R.id.cv_item) as CardView?
        if (card != null) {
            missingId = R.id.iv_download
            val download = ViewBindings.findChildViewById(view, R.id.iv_download) as AppCompatImageView?
            if (download != null) {
                missingId = R.id.tv_name
                val label = ViewBindings.findChildViewById(view, R.id.tv_name) as AppCompatTextView?
                if (label != null) {
                    return EbookViewHolder(
                        CardImageBinding(view as RelativeLayout, card, download, label)
                    )
                }
            }
        }
        /**
         * missingId names the lookup that failed, for example tv_name when the card and download
         * icon exist but the label does not.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: EbookViewHolder, position: Int) {
        // The preference is read on every bind, so a change to nightmode shows as rows are bound
        // again.
        val prefs =
            context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        prefs.edit()
        val nightModeFlags = prefs.getBoolean(
            "nightmode",
            false
        )

        // Day mode uses dark text on a white card. Night mode uses white text on a dark grey card.
        if (!nightModeFlags) {
            holder.binding.label.setTextColor(Color.parseColor("#3D4645"))
            holder.binding.card.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.binding.label.setTextColor(Color.parseColor("#FFFFFF"))
            holder.binding.card.setCardBackgroundColor(Color.parseColor("#404040"))
        }
        val papers = ebooksList[position]
        val html_txt = papers.titletext
        // A null titletext leaves the label text as it was.
        if (html_txt != null) {
            // API 24 and later need the overload that takes flags; older versions only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.binding.label.text = Html.fromHtml(
                    html_txt,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                holder.binding.label.text = Html.fromHtml(html_txt)
            }
        }


        holder.binding.card.setOnClickListener {
            // bookname is read when the card is tapped; if it is null there, the !! throws
            // NullPointerException.
            onItemClick(papers.bookname!!)
        }
    }

    override fun getItemCount(): Int {
        // Both branches give the list size, so an empty list yields 0 rows.
        return if (ebooksList.isNotEmpty()) ebooksList.size else 0
    }

}

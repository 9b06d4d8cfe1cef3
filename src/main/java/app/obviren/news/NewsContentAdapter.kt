/*
 * Fills a vertical list from the articles. Unless noHeader is set, a header row comes first and a
 * footer row last; with noHeader, every row is an article. The header titles the list from
 * selectedDate, each article row shows its topic and short content, and the footer offers View
 * Quiz. Rows are created by the view type from getItemViewType, then filled by onBindViewHolder,
 * which maps positions back to article indices.
 */
package app.obviren.news

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProgressBinding
import app.binding.NewsContentItemBinding
import app.binding.NewsContentListHeaderBinding
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.obviren.data.models.news.ArticleData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects

/**
 * Shows the articles, optionally with a header row at position 0 and a footer row after the last
 * article. A row opens its article through NewsFaqClickListener type 0 (title names its section);
 * onItemClick is called by the footer's "View Quiz" alone, with 1.
 */
class NewsContentAdapter(
    @JvmField val context: Context,
    private val articles: List<ArticleData>,
    private val noHeader: Boolean,
    private val selectedDate: String,
    @JvmField val title: String,
    private var onItemClick: (articleData: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 0: header, 1: article, 2: footer
    override fun getItemViewType(position: Int): Int {
        // Example with 4 articles and a header: position 0 is the header, positions 1..4 are
        // articles and position 5 is the footer.
        return if (noHeader)
            1
        else if (position == 0)
            0
        else if (position == articles.size + 1)
            2
        else
            1
    }

    override fun getItemCount(): Int {
        // Header and footer add two rows; with noHeader the footer is dropped as well.
        return if (noHeader)
            articles.size
        else
            articles.size + 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.recycler_item_obviren_news_content_list_header, null, false)
                Objects.requireNonNull(view, "rootView")
                // The header layout's root is itself the TextView, so it serves as both the root
                // and the title view.
                val headerText = view as TextView
                val binding = NewsContentListHeaderBinding(headerText, headerText, 1)
                return HeaderViewHolder(binding)
            }
            1 -> {
                val binding = NewsContentItemBinding.inflate(LayoutInflater.from(context))
                return ContentViewHolder(binding)
            }
            2 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.recycler_item_obviren_news_content_list_footer,
                    null,
                    false
                )
                // missingId follows the child being looked up, so the exception names the first
                // one that is absent.
                var missingId = R.id.pb_progress
                val progressBar = ViewBindings.findChildViewById(view, R.id.pb_progress) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.tv_footer_message
                    val messageText =
                        ViewBindings.findChildViewById(view, R.id.tv_footer_message) as AppCompatTextView?
                    if (messageText != null) {
                        val binding = ItemProgressBinding(view as RelativeLayout, progressBar, messageText)
                        return FooterViewHolder(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val binding = NewsContentItemBinding.inflate(LayoutInflater.from(context))
                return ContentViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            // This local shadows the property and holds today's device date in the same yyyy-MM-dd
            // form; the title compares the two strings exactly.
            val selectedDate: String = dateFormat.format(Calendar.getInstance().time)
            // An empty selectedDate gives News and today's date gives Today's News. Any other
            // value is shown as News for followed by the value exactly as given.
            val headerTitle: String =
                if (this.selectedDate.isEmpty())
                    "News"
                else if (selectedDate == this.selectedDate)
                    "Today's News"
                else
                    "News for " + this.selectedDate
            holder.binding.headerText.text = headerTitle
        } else if (holder is ContentViewHolder) {
            // With a header, adapter position p maps to article p - 1.
            val article = articles[if (!noHeader) position - 1 else position]
            holder.binding.titleText.text = article.nTopic
            holder.binding.descriptionText.text = article.nShortContent
            holder.binding.innerLayout.setOnClickListener(NewsFaqClickListener(this, article, 0))
            // With a header, the last article sits at position articles.size, so its separator is
            // hidden and every earlier separator is shown.
            if (position == articles.size) {
                holder.binding.separatorView.setVisibility(View.GONE)
            } else {
                holder.binding.separatorView.setVisibility(View.VISIBLE)
            }
        } else if (holder is FooterViewHolder) {
            holder.binding.messageText.text = "View Quiz"
            // A new listener replaces any earlier one each time the footer is bound.
            holder.binding.messageText.setOnClickListener { view ->
                onItemClick(1)
            }
        }
    }

    class ContentViewHolder internal constructor(binding: NewsContentItemBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        internal val binding: NewsContentItemBinding

        init {
            this.binding = binding
            // The label is the same on every row, so it is set once per holder rather than on each
            // bind.
            binding.readMoreText.text = "Read more"
        }
    }

    /**
     * Keeps the binding whose headerText receives the title on bind.
     */
    class HeaderViewHolder internal constructor(binding: NewsContentListHeaderBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        internal val binding: NewsContentListHeaderBinding

        init {
            this.binding = binding
        }
    }

    /**
     * Keeps the binding whose messageText becomes the View Quiz link on bind.
     */
    class FooterViewHolder internal constructor(binding: ItemProgressBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        internal val binding: ItemProgressBinding

        init {
            this.binding = binding
        }
    }
}

/*
 * Binds each ArticleData to a NewsContentItemBinding row, setting its topic and short content.
 * Each row gets a ListClickListener built from this adapter and its article. The article list is
 * fixed when the adapter is built; isRefreshing, date and presenter are only stored here.
 */
package ui.listeners

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsContentItemBinding
import app.callback.Session
import `in`.quaralix.prep.obviren.data.models.news.ArticleData

/**
 * The articles of one section, a row each (topic and short content), as ArticlesFragment shows them;
 * a row opens its article (ListClickListener).
 */
class ArticlesAdapter(
    context: Context,
    private val articles: List<ArticleData>,
    val isRefreshing: Boolean,
    val date: String,
    val presenter: Session
) : RecyclerView.Adapter<ArticlesAdapter.ArticleHolder>() {

    /**
     * Null when the given context is not an Activity.
     */
    val context: Activity? = context as? Activity

    override fun getItemCount(): Int = articles.size

    /**
     * The row is inflated with no parent, so its root's XML layout parameters are dropped and the
     * RecyclerView supplies default ones.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleHolder =
        ArticleHolder(NewsContentItemBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        val article = articles[position]
        holder.binding.titleText.text = article.nTopic
        holder.binding.descriptionText.text = article.nShortContent
        holder.binding.root.setOnClickListener(ListClickListener(this, article, 0))
    }

    class ArticleHolder(val binding: NewsContentItemBinding) : RecyclerView.ViewHolder(binding.root)
}

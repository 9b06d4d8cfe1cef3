/*
 * Builds the article list screen from a layout with a progress bar, a list and a failure view, and
 * switches between loading, content and error views with showState. createBinding checks that all
 * three child views exist before wrapping them in a RecyclerLayoutBinding, and showState casts
 * binding to that type. The articles list is cleared on loading and handed to a new
 * ArticlesAdapter on content. The shared companion presenter supplies getName and receives the
 * date argument on reset; the error view's click calls reset again.
 */
package ui.articles

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsFailedBinding
import app.binding.RecyclerLayoutBinding
import app.callback.Callback
import app.callback.Channel
import app.callback.Session
import `in`.quaralix.prep.R
import `in`.quaralix.prep.obviren.data.models.news.ArticleData
import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesViewModel
import ui.listeners.ArticlesAdapter
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ArticlesFragment : BaseFragment(),
    Callback<Any>, Session {

    /**
     * Read only when showState builds the adapter for the content state.
     */
    var isRefreshing = false

    override fun isPagingEnabled(): Boolean {
        return pagingEnabled
    }

    /**
     * Backs isPagingEnabled; it starts true and callers may change it.
     */
    var pagingEnabled = true

    /**
     * Inflates with no parent, then looks up the three children in order; id always holds the last
     * one looked up, so the exception names the first missing view.
     */
    override fun createBinding(): ViewBinding {
        val context = layoutInflater
        val view = context.inflate(R.layout.articles_content_fragment, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.content_pb_news
        // For example, if content_rv_news is absent, id has already moved to it, and the message
        // names that view instead of the progress bar.
        val progressBar = ViewBindings.findChildViewById(view, id) as ProgressBar?

        if (progressBar != null) {
            id = R.id.content_rv_news
            val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?

            if (recyclerView != null) {
                id = R.id.layout_news_failed
                val emptyView: View? = ViewBindings.findChildViewById(view, id)

                if (emptyView != null) {
                    // The root must be a RelativeLayout for this cast, and the failure view gets
                    // its own NewsFailedBinding.
                    return RecyclerLayoutBinding(view as RelativeLayout, progressBar,
                        recyclerView, NewsFailedBinding.bind(emptyView))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: "
                .plus(view.resources.getResourceName(id)))
    }


    /*_________________________________________________VIEW_MODEL_________________________________________________*/

    override fun getViewModelClass(): Class<ArticlesViewModel> {
        return ArticlesViewModel::class.java
    }

    /**
     * showState(STATE_LOADING) empties this list, and showState(STATE_CONTENT) passes the same
     * list object to each new adapter.
     */
    val articles : ArrayList<ArticleData> = ArrayList()
    /**
     * Gives an empty string when there is no presenter or no status.
     */
    override fun getName(): String = presenter?.getStatus() ?: ""
    override fun reset() {
        // Does nothing while presenter is null.
        presenter?.sendMessage(getDateArgument())
    }

    fun getDateArgument(): String {
        // Gives an empty string when there are no arguments, the key is missing or its value is
        // null.
        return if(arguments != null && arguments!!.containsKey("_EXTRA_FRAGMENT_DATE")) arguments?.getString("_EXTRA_FRAGMENT_DATE") ?: "" else ""
    }

    /*_________________________________________________UI_MODEL_________________________________________________*/
    fun showState(state: Int) {

        // The old articles are dropped before the progress bar shows, so a later content state
        // starts from whatever is added afterwards.
        if (state == STATE_LOADING) {
            articles.clear()
            (binding as RecyclerLayoutBinding).progressBar?.visibility = View.VISIBLE
            (binding as RecyclerLayoutBinding).emptyState.container?.visibility = View.GONE
            (binding as RecyclerLayoutBinding).recyclerView?.visibility = View.GONE
        } else if (state == STATE_CONTENT) {
            // Update UI.
            (binding as RecyclerLayoutBinding).progressBar?.visibility = View.GONE
            (binding as RecyclerLayoutBinding).emptyState.container?.visibility = View.GONE
            (binding as RecyclerLayoutBinding).recyclerView?.visibility = View.VISIBLE

            // A new adapter and layout manager are set on every content state, so the list is
            // rebuilt rather than updated.
            var adapter = ArticlesAdapter(requireContext(), articles, isRefreshing, getDateArgument(), this)

            (binding as RecyclerLayoutBinding).recyclerView?.layoutManager = LinearLayoutManager(requireContext())
            (binding as RecyclerLayoutBinding).recyclerView?.adapter = adapter
        } else if (state == STATE_ERROR) {
            // Update UI.
            (binding as RecyclerLayoutBinding).progressBar?.visibility = View.GONE
            (binding as RecyclerLayoutBinding).emptyState.container?.visibility = View.VISIBLE
            (binding as RecyclerLayoutBinding).recyclerView?.visibility = View.GONE
            (binding as RecyclerLayoutBinding).emptyState.container?.setOnClickListener {
                // Tapping the failure view retries by sending the date argument again.
                reset()
            }
        }
    }

    /**
     * These codes are only compared in showState; any other value leaves every view unchanged.
     */
    val STATE_LOADING = 1
    val STATE_CONTENT = 2
    val STATE_ERROR = 3
    companion object {
        /**
         * One presenter is shared by all instances of this fragment; while it is null, getName
         * returns an empty string and reset does nothing.
         */
        var presenter: Channel? = null
    }
}

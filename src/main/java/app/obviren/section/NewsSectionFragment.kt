/*
 * Loads one section's articles for the page's date through the view model and renders the outcome.
 * initViews sets up the list and the retry tap, then starts the load, and the articlesResult
 * observer switches between the progress, list and failure views. Each success replaces the list's
 * adapter with one built from the response.
 */
package app.obviren.section

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsFailedBinding
import app.binding.RecyclerLayoutBinding
import app.dialogs2.TestModuleDataHandler
import app.obviren.news.NewsContentAdapter
import app.ui.base.BaseFragment
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesViewModel
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixSolutionActivity

/**
 * One page of the news screen: the articles of a section ("_EXTRA_SECTION") on one date
 * ("_EXTRA_FRAGMENT_DATE"), under the section title ("_EXTRA_SECTION_TITLE"). A row opens its
 * article and the footer that date's quiz. A failed load shows the failure view, and a tap on it
 * loads again.
 */
class NewsSectionFragment : BaseFragment<RecyclerLayoutBinding, ArticlesViewModel>() {

    override fun getViewModelClass(): Class<ArticlesViewModel> = ArticlesViewModel::class.java

    override fun inflateBinding(): RecyclerLayoutBinding {
        val view = layoutInflater.inflate(R.layout.articles_content_fragment, null, false)
        return RecyclerLayoutBinding(
            view as RelativeLayout,
            view.findViewById<ProgressBar>(R.id.content_pb_news),
            view.findViewById<RecyclerView>(R.id.content_rv_news),
            NewsFailedBinding.bind(view.findViewById(R.id.layout_news_failed))
        )
    }

    /**
     * A missing arguments bundle or key reads as an empty string, which is passed on as is.
     */
    private fun argument(key: String) = arguments?.getString(key) ?: ""

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A tap on the failure view repeats the same request with the same arguments.
        binding.emptyState.container.setOnClickListener { load() }
        load()
    }

    private fun load() {
        // The same request serves the first load and each retry; its result arrives through
        // articlesResult.
        viewModel.fetchArticleForSection("articles", argument("_EXTRA_SECTION"), argument("_EXTRA_FRAGMENT_DATE"))
    }

    override fun initObservers() {
        observe(viewModel.articlesResult) { result ->
            binding.progressBar.visibility = if (result is Resource.Loading) View.VISIBLE else View.GONE
            when (result) {
                is Resource.Success -> {
                    // Any missing level of the response gives an empty list, so the page shows an
                    // empty list rather than the failure view.
                    val articles = result.data?.articlesModelResponse?.nContent?.nArticles.orEmpty()
                    binding.emptyState.container.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.recyclerView.adapter = NewsContentAdapter(
                        requireContext(), articles, false, argument("_EXTRA_FRAGMENT_DATE"), argument("_EXTRA_SECTION_TITLE")
                    ) {
                        // The footer's "View Quiz" opens the page's date's quiz, which the quiz screen fetches.
                        TestModuleDataHandler.getInstance().currentQuiz = null
                        startActivity(
                            Intent(requireContext(), ZenraNixSolutionActivity::class.java)
                                .putExtra("_EXTRA_DATE", argument("_EXTRA_FRAGMENT_DATE"))
                        )
                    }
                }
                is Resource.DataError -> {
                    // A failure hides the list, so earlier articles are not left on screen under
                    // the failure view.
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyState.container.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }
}

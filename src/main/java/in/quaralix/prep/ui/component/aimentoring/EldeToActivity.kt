/*
 * Shows the AI mentoring screen. initViews loads the model from the "url" extra, and the retry
 * button loads it again. handleResponse reacts to each Resource on responseLiveData. showModel
 * builds a ViewPager2 of EldeToFragment pages. When the model has expert feedback, the first page
 * gets an empty Bundle and each later page gets one tab key; otherwise page n gets key n.
 * TabLayoutMediator ties the tabs to those pages.
 */
package `in`.quaralix.prep.ui.component.aimentoring

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.eldeto.EldeToFragment
import app.eldeto.getEldeTo
import app.tabs.MentorTabsBinder
import app.ui.base.BaseActivity
import binding.ActivityAiMentorBinding
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse
import `in`.quaralix.prep.data.dto.aimentoring.EldeToModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import kotlinx.coroutines.launch

/**
 * AI mentoring (EldeTo): loads the mentoring model from the "url" extra and shows one tab for the
 * expert feedback (when there is any) and one for each group of recommendations.
 */
class EldeToActivity : BaseActivity<ActivityAiMentorBinding, AiMentoringViewModel>() {

    override fun inflateBinding() = ActivityAiMentorBinding.inflate(layoutInflater)

    override fun getViewModelClass() = AiMentoringViewModel::class.java

    override fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.extras?.getString("title") ?: getString(R.string.results_ai_mentor)
        binding.toolbar.setNavigationOnClickListener { handleBackExit() }
    }

    override fun initViews() {
        // Retry hides the no-internet view and reloads the same url. If the extra is missing,
        // nothing loads and the view stays hidden.
        binding.noInternetView.retryButton.setOnClickListener {
            binding.noInternetView.container.visibility = View.GONE
            intent.extras?.getString("url")?.let { loadUrl(it) }
        }
        intent.extras?.getString("url")?.let { loadUrl(it) }
    }

    override fun initObservers() {
        viewModel.responseLiveData.observe(this, ::handleResponse)
    }

    fun loadUrl(url: String) {
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared, not
        // when the activity is recreated.
        viewModel.viewModelScope.launch { viewModel.getEldeTo(url) }
    }

    fun handleBackExit() {
        finish()
    }

    private fun handleResponse(resource: Resource<AiMentoringBaseResponse>) {
        when (resource) {
            is Resource.Loading -> binding.progressBar.visibility = View.VISIBLE
            is Resource.Success -> {
                binding.progressBar.visibility = View.GONE
                // A success with no data or no model only hides the progress, and no pages are
                // built.
                resource.data?.eldeToModel?.let { showModel(it) }
            }
            else -> {
                // Every non-Loading, non-Success resource hides the progress and shows the
                // no-internet view with its retry button.
                binding.progressBar.visibility = View.GONE
                binding.noInternetView.container.visibility = View.VISIBLE
            }
        }
    }

    private fun showModel(model: EldeToModel) {
        // The !! throws if LargeDataHandler returns no instance.
        LargeDataHandler.getInstance()!!.eldeToModel = model
        // Keys follow the map's iteration order. With no tab data there are no keyed pages.
        val keys = model.getTabdata()?.keys?.toList() ?: emptyList()
        val feedback = model.expertFeedback != null
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = keys.size + if (feedback) 1 else 0

            override fun createFragment(position: Int): Fragment {
                val page = EldeToFragment()
                // Example: feedback present and keys [a, b] gives a count of 3. Position 0 maps to
                // index -1 and gets an empty Bundle; positions 1 and 2 get a and b.
                val index = if (feedback) position - 1 else position
                if (index >= 0) page.arguments = Bundle().apply { putString("key", keys[index]) }
                else page.arguments = Bundle()
                return page
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager, MentorTabsBinder(this, model, 0)).attach()
    }
}

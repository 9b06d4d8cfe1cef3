/*
 * Runs the course-category pager. initViews sets the toolbar and title and either asks
 * TorteRaViewModel for the categories at the "url" extra or shows the error panel at once.
 * initObservers routes each Resource the view model posts to handleCategories. Loading shows
 * layout3. A non-empty Success fills categoryList, installs a CourseTabAdapter and attaches a
 * TabLayoutMediator driven by CourseTabSelector. Any other outcome, including an empty list, ends
 * in showError.
 */
package `in`.quaralix.prep.ui.component.tortera

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.DualLayoutBinding
import app.binding.MainPagerBinding
import app.mideza.CourseTabAdapter
import app.tortera.CourseTabSelector
import app.tortera.TorteRaCourseListHiltActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryDataModel
import `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryModelResponse
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * The skill-course list: one tab per course category (from the "url" extra), each page a
 * CoursesFragment listing that category's courses. The "tab" extra, or else the list's
 * defaultTab, names the tab opened first.
 */
class TorteRaCourseListActivity : TorteRaCourseListHiltActivity<MainPagerBinding, TorteRaViewModel>() {

    companion object {
        const val FLAG_NONE = 0
    }

    /** The categories the pages show; CoursesFragment reads its tab's entry. */
    var categoryList: List<SkvCourseCategoryDataModel> = emptyList()

    /**
     * Inflates without a parent and passes each view found by id to MainPagerBinding in its
     * constructor's order; the layout's root must be a RelativeLayout for the cast to succeed.
     */
    override fun inflateBinding(): MainPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_torte_ra_course_list, null, false)
        return MainPagerBinding(
            view as RelativeLayout,
            view.findViewById<AppBarLayout>(R.id.skv_app_bar),
            view.findViewById<RelativeLayout>(R.id.rl_skv_container),
            view.findViewById<RelativeLayout>(R.id.rl_skv_tabs),
            DualLayoutBinding(
                view.findViewById<LinearLayout>(R.id.ll_skv_pager_bar),
                view.findViewById<LinearLayout>(R.id.ll_skv_pager_bar_inner)
            ),
            view.findViewById<RelativeLayout>(R.id.rl_skv_layout),
            view.findViewById<RelativeLayout>(R.id.rl_skv_loading),
            view.findViewById<RelativeLayout>(R.id.rl_skv_error),
            view.findViewById<RecyclerView>(R.id.rv_skv_categories),
            view.findViewById<TabLayout>(R.id.skv_tabs),
            view.findViewById<Toolbar>(R.id.skv_toolbar),
            view.findViewById<AppCompatTextView>(R.id.tv_skv_title),
            view.findViewById<ViewPager2>(R.id.skv_pager)
        )
    }

    override fun getViewModelClass() = TorteRaViewModel::class.java

    override fun initViews() {
        binding.toolbar.setNavigationIcon(R.drawable.icon_toolbar)
        binding.toolbar.setNavigationOnClickListener { finishOrGoHome() }
        // With no title extra the layout's own title text stays, and handleCategories may fill it
        // later from the response.
        intent?.extras?.getString("title")?.let { binding.title.text = it }
        val url = intent?.extras?.getString("url")
        // A null or blank url makes no request, so no result ever reaches handleCategories for
        // this screen.
        if (url.isNullOrBlank()) {
            showError()
        } else {
            viewModel.getCourseCategories(url)
        }
    }

    override fun initObservers() {
        observe(viewModel.courseCategoryResult, ::handleCategories)
    }

    private fun handleCategories(result: Resource<SkvCourseCategoryModelResponse>) {
        // Any result other than Loading or Success, such as an error, goes to showError.
        when (result) {
            is Resource.Loading -> binding.layout3.visibility = View.VISIBLE
            is Resource.Success -> {
                binding.layout3.visibility = View.GONE
                val model = result.data?.skvCourseCategoryModel
                val categories = model?.data.orEmpty()
                // A missing model or an empty data list counts as an error, and the tabs are not
                // made visible.
                if (categories.isEmpty()) {
                    showError()
                    return
                }
                // The title extra takes precedence; the response title is used only while the
                // title is still empty.
                model?.title?.let { if (binding.title.text.isNullOrEmpty()) binding.title.text = it }
                // Set before the adapter is installed, so categoryList already holds the entries
                // when pages are created.
                categoryList = categories
                binding.tabs.visibility = View.VISIBLE
                binding.pager.adapter = CourseTabAdapter(this, categories)
                // The first tab falls back in order: the "tab" extra, then the response's
                // defaultTab, then an empty string. For example, with no extra and defaultTab "x"
                // the result is "x".
                val defaultTab = intent?.extras?.getString("tab") ?: model?.defaultTab ?: ""
                // attach runs after the adapter is set, because TabLayoutMediator.attach requires
                // the pager to have an adapter.
                TabLayoutMediator(binding.tabs, binding.pager, CourseTabSelector(categories, defaultTab, this)).attach()
            }
            else -> showError()
        }
    }

    /**
     * Hides the loading panel first, so it does not stay over the error panel.
     */
    private fun showError() {
        binding.layout3.visibility = View.GONE
        binding.layout4.visibility = View.VISIBLE
    }

    /** Back: opened on its own (from a notification or link) it goes to home, else it just closes. */
    fun finishOrGoHome() {
        // isTaskRoot is true when no activity sits below this one in its task, so home is started
        // first and finish does not leave the user with nothing open.
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }
}

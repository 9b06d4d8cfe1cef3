package `in`.quaralix.prep.ui.component.norvinor

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.lifecycleScope
import app.binding.ErrorStateBinding
import app.ebooks2.EbookTabsAdapter
import app.listeners2.ViewClickListener
import app.tabs.EbookTabsBinder
import app.ui.clicks.ClickActionListener
import com.google.android.material.tabs.TabLayoutMediator
import galnetec.tasks.LoadOfflineEbooksTask
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import kotlinx.coroutines.launch
import app.binding.TabPagerBinding
import app.ui.base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import `in`.quaralix.prep.R
import ui.callbacks.PermissionResultListener

/**
 * E-books host: a category header over the e-book tabs. Started with "toolbar title" and an
 * optional "url" extra that replaces the default list address; categories and
 * selectedCategoryIndex drive the category popup of the dispatchers.
 */
class NorviNorActivity : BaseActivity<TabPagerBinding, NorviNorViewModel>(), PermissionResultListener {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    var categories: Array<String>? = null
    var selectedCategoryIndex: Int = 0
    var ebookUrl: String? = null

    override fun inflateBinding(): TabPagerBinding {
        val view = layoutInflater.inflate(R.layout.norvi_nor_activity, null, false) as RelativeLayout
        return TabPagerBinding(
            view, view.findViewById<AppBarLayout>(R.id.appbar_layout), view.findViewById<RelativeLayout>(R.id.web_view_layout),
            view.findViewById<ImageView>(R.id.title_icon), view.findViewById<RelativeLayout>(R.id.header_layout),
            ErrorStateBinding.bind(view.findViewById(R.id.error_state)), view.findViewById<RelativeLayout>(R.id.content),
            view.findViewById<TabLayout>(R.id.tab_layout), view.findViewById<Toolbar>(R.id.toolbar),
            view.findViewById<TextView>(R.id.title_text), view.findViewById<TextView>(R.id.subtitle_text),
            view.findViewById<ViewPager2>(R.id.view_pager2),
        )
    }

    override fun getViewModelClass(): Class<NorviNorViewModel> = NorviNorViewModel::class.java

    override fun initViews() {
        binding.titleText.text = intent.getStringExtra("toolbar title") ?: "E-Books"
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.web.errorLayout.setOnClickListener(ViewClickListener(this, 6))
        // The first load takes the list address as the retry does: the "url" extra or the default.
        ClickActionListener(this, 5).onClick(binding.root)
    }

    override fun initObservers() {
        viewModel.freeEbooks.observe(this) { result ->
            binding.content.visibility = View.VISIBLE
            if (result is Resource.LoadingInstance || result is Resource.Loading) return@observe
            binding.web.root.visibility = View.GONE
            val model = result.data?.freeEbooksModel
            if (model?.ebooks.isNullOrEmpty()) {
                binding.web.root.visibility = View.VISIBLE
                binding.web.errorLayout.visibility = View.VISIBLE
                return@observe
            }
            // The tabs read the books from LargeDataHandler: tab 0 the books on the device, then one tab a section.
            LargeDataHandler.getInstance()?.freeEbooksModel = model
            categories = model!!.filter?.mapNotNull { it.firstOrNull() }?.toTypedArray()
            binding.viewPager2.adapter = EbookTabsAdapter(this, "", model.ebooks, categories?.getOrNull(selectedCategoryIndex))
            TabLayoutMediator(binding.tabLayout, binding.viewPager2, EbookTabsBinder(model, this)).attach()
        }
    }

    /** Shows the loading state, then scans the books on the device and fetches the list from url. */
    fun loadEbooks(silent: Boolean, url: String?) {
        ebookUrl = url
        if (!silent) binding.web.root.visibility = View.VISIBLE
        val address = url ?: return
        lifecycleScope.launch { LoadOfflineEbooksTask(viewModel, this@NorviNorActivity, false, address).run() }
    }

    /** Reloads the list from the address it was last loaded from. */
    fun reloadList() {
        loadEbooks(false, ebookUrl)
    }

    /** The action button leaves the screen. */
    fun onActionClick() {
        onBackPressed()
    }

    /** A category picked in the popup becomes the selected one and titles the header. */
    override fun onPermissionsResult(requestCode: Int, permissions: Array<String>) {
        val names = categories ?: return
        if (requestCode in names.indices) {
            selectedCategoryIndex = requestCode
            binding.subtitleText.text = names[requestCode]
        }
    }
}

package `in`.quaralix.prep.ui.component.norvinor

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.binding.ErrorStateBinding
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
    }

    override fun initObservers() {
        viewModel.freeEbooks.observe(this) {
            binding.content.visibility = View.VISIBLE
        }
    }

    /** Shows the loading state and remembers the list address that the e-book tabs load. */
    fun loadEbooks(silent: Boolean, url: String?) {
        ebookUrl = url
        if (!silent) binding.web.root.visibility = View.VISIBLE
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

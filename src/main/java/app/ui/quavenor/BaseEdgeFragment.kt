package app.ui.quavenor

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import app.binding.BlogItemBinding
import app.binding.HomeListBinding
import app.ui.base.BaseFragment
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.R

/**
 * Base of the IGL course page's tab pages: the page makes its binding in createBinding, lays out
 * its list in setupLayoutManager, fills it in initContent, and refreshes in onResumeData.
 */
abstract class BaseEdgeFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {
    abstract fun createBinding(): VB
    abstract fun initContent()
    open fun setupLayoutManager() {}
    open fun onResumeData() {}

    /** The pages' text font. */
    open fun getFontFamily(): Typeface? = ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_semibold_cyrillic)

    override fun inflateBinding(): VB = createBinding()

    override fun initViews() {
        setupLayoutManager()
        initContent()
    }

    override fun onResume() {
        super.onResume()
        onResumeData()
    }
}

typealias BaseEdgeHomeFragment<VM> = BaseEdgeFragment<HomeListBinding, VM>
typealias BaseObdaTix<VM> = BaseEdgeFragment<HomeListBinding, VM>
typealias BaseEdgeBlogFragment<VM> = BaseEdgeFragment<BlogItemBinding, VM>

/*
 * Builds a tab strip over a ViewPager. The pages come from an AlphabetPagerAdapter created with
 * the "type" argument. After linking the tabs to the pager, it applies a bundled heavy font to the
 * tab views and gives each tab a right margin.
 */
package app.alvenix

import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.ui.adapter.AlphabetPagerAdapter
import app.binding.ActivityTabPagerBinding
import app.dialogs.AppUtils2
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.alvenix.AlveNixViewModel
import androidx.viewbinding.ViewBindings

class WordListTabsFragment : BaseTabsFragment<AlveNixViewModel>() {
    override fun getViewModelClass(): Class<AlveNixViewModel> = AlveNixViewModel::class.java
    override fun isEnabled(): Boolean = true

    // Inflates and binds the layout; a missing child view is reported by its resource name.
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_wordlist, null, false)
        // The CoordinatorLayout root is passed twice because the binding takes both a root and a
        // layout reference.
        val root = view as CoordinatorLayout
        var missingId = R.id.tabs
        val tabs = ViewBindings.findChildViewById(view, R.id.tabs) as TabLayout?
        if (tabs != null) {
            missingId = R.id.viewpager
            val pager = ViewBindings.findChildViewById(view, R.id.viewpager) as ViewPager?
            if (pager != null) {
                return ActivityTabPagerBinding(root, root, tabs, pager)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Without a "type" argument the adapter is set to null, and the pager and tabs stay empty.
     */
    override fun setupViews() {
        (binding as ActivityTabPagerBinding).viewPager.adapter = arguments?.getString("type")?.let {
            AlphabetPagerAdapter(
                childFragmentManager,
                it
            )
        }
        (binding as ActivityTabPagerBinding).tabLayout.setupWithViewPager((binding as ActivityTabPagerBinding).viewPager)
        // The TabLayout's first child is the group holding the tab views, so the font is applied
        // to that group.
        val fontUtils = AppUtils2.getInstance()
        fontUtils?.applyFontToViews(
            (binding as ActivityTabPagerBinding).tabLayout.getChildAt(0) as ViewGroup,
            "fonts/SF-UI-Display_Heavy_Cyrillic.otf",
            requireActivity()
        )
        // tabCount is read after setupWithViewPager, so it equals the number of tabs created from
        // the adapter's pages. Each tab gets a 16-pixel right margin, and requestLayout makes the
        // new margin take effect.
        val tabsCount: Int = (binding as ActivityTabPagerBinding).tabLayout.tabCount
        for (i in 0 until tabsCount) {
            val vgTab = ((binding as ActivityTabPagerBinding).tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            val p = vgTab.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(0, 0, 16, 0)
            vgTab.requestLayout()
        }
    }

    override fun observeViewModel() {
    }
}

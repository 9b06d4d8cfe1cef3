/*
 * Shows a looping pager whose pages AlphabetPagerAdapter builds from the "type" argument, plus a
 * bar with back and forward buttons that is visible only when the type is "tips". For tips,
 * onPause saves the current page under "WordList" in the "LoginPref" preferences, and initViews
 * reads that value to reopen on the same page. inflateBinding builds the binding by hand, looking
 * up each child of fragment_base_assert in turn. initViews then works only through that binding.
 * The back button goes to ClickHandler with kind 0 and the forward button to ActivityClickListener
 * with 1.
 */
package app.alvenix

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import app.binding.BannerLayoutBinding
import app.ui.adapter.AlphabetPagerAdapter
import app.ui.base.BaseFragment
import ui.listeners.ActivityClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.alvenix.AlveNixViewModel
import `in`.quaralix.prep.views.LoopViewPager
import androidx.viewbinding.ViewBindings

class AlveNixFragment : BaseFragment<BannerLayoutBinding, AlveNixViewModel>() {

    var isTipsVisible = true

    override fun getViewModelClass(): Class<AlveNixViewModel> = AlveNixViewModel::class.java

    fun onResumeHook() {}

    override fun inflateBinding(): BannerLayoutBinding {
        val view = layoutInflater.inflate(R.layout.fragment_base_assert, null, false)
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException
        // before any child is looked up.
        val layout = view as RelativeLayout
        // Binds the child views; the id of the first missing one is reported
        var missingId = R.id.tip_base_layout
        val tipsLayout = ViewBindings.findChildViewById(view, R.id.tip_base_layout) as RelativeLayout?
        if (tipsLayout != null) {
            missingId = R.id.tips_back
            val tipsBack = ViewBindings.findChildViewById(view, R.id.tips_back) as ImageView?
            if (tipsBack != null) {
                missingId = R.id.tips_forward
                val tipsForward = ViewBindings.findChildViewById(view, R.id.tips_forward) as ImageView?
                if (tipsForward != null) {
                    missingId = R.id.tips_viewpager
                    val pager = ViewBindings.findChildViewById(view, R.id.tips_viewpager) as LoopViewPager?
                    if (pager != null) {
                        // The root RelativeLayout is passed twice, once as the binding root and
                        // once as a named view.
                        return BannerLayoutBinding(layout, layout, tipsLayout, tipsBack, tipsForward, pager)
                    }
                }
            }
        }
        // missingId was advanced before each lookup, so it names the lookup that failed: if
        // tip_base_layout and tips_back exist but tips_forward does not, the message names
        // tips_forward.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

        // The adapter is null when there are no arguments or no "type" string, which leaves the
        // pager without pages.
        binding.loopPager.adapter = arguments?.run {
            getString("type")?.let {
                AlphabetPagerAdapter(
                    childFragmentManager,
                    it
                )
            }
        }

        // Reopen the tips at the page saved in onPause
        if (requireArguments().getString("type") == "tips") {
            val sharedPreferences = requireContext().getSharedPreferences(
                "LoginPref", Context.MODE_PRIVATE
            )
            sharedPreferences.edit()

            // A stored 0 and a missing key are treated alike, so the pager keeps its initial item
            // unless a nonzero page was saved.
            if (sharedPreferences.getInt("WordList", 0) != 0) {
                val preferences = requireContext().getSharedPreferences(
                    "LoginPref", Context.MODE_PRIVATE
                )
                preferences.edit()

                // Passing false jumps straight to the saved page without a scroll animation.
                binding.loopPager.setCurrentItem(
                    preferences.getInt("WordList", 0),
                    false
                )
            }
        }

        binding.loopPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Only the "tips" type shows the bar. Any other type, or no type, hides it with GONE so it
        // takes no space.
        if (requireArguments().getString("type") == "tips") {
            binding.layout.visibility = View.VISIBLE
        } else {
            binding.layout.visibility = View.GONE
        }



        // Kind 0 tells ClickHandler to treat this fragment as an AlveNixFragment and step the
        // pager back, wrapping around from the first page.
        binding.image1.setOnClickListener(ClickHandler(this, 0))
        binding.image2.setOnClickListener(ActivityClickListener(this, 1))

    }

    override fun onPause() {
        super.onPause()
        // requireArguments throws IllegalStateException if the fragment has no arguments. Only the
        // tips type writes the page, under the same key that initViews reads.
        if (requireArguments().getString("type") == "tips") {
            requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().run {
                putInt("WordList", binding.loopPager!!.currentItem)
                // commit writes synchronously, so the page is stored before this method returns
                // and before initViews can run again.
                commit()
            }
        }
    }
}

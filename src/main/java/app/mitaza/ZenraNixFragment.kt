/*
 * Hosts a ViewPager of quiz pages and reports the current test's flag and name to the attached
 * QuizActionListener. onAttach stores the host as the listener. initObservers then installs a
 * QuizPagerAdapter2 whose last argument follows the gk_type argument. When gk_type is false, it
 * jumps to the saved position and reports that test at once. It reports again on each page
 * selection, reading tests from the TestModuleDataHandler singleton.
 */
package app.mitaza

import android.content.Context
import androidx.viewpager.widget.ViewPager
import app.binding.FragmentObvirenTestModuleViewpagerBinding
import app.dialogs2.QuizActionListener
import app.dialogs2.TestModuleDataHandler
import app.quiz.pager.QuizPagerAdapter2
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixViewModel

class ZenraNixFragment : HiltFragmentD<FragmentObvirenTestModuleViewpagerBinding,ZenraNixViewModel>() {
    var listener: QuizActionListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context does not implement QuizActionListener.
        listener = context as QuizActionListener
    }

    override fun getViewModelClass(): Class<ZenraNixViewModel> {
        return ZenraNixViewModel::class.java
    }

    override fun initViews() {
    }

    override fun initObservers() {
        val b = arguments
        if (b != null && b.getBoolean("gk_type")) {
            binding.pager.adapter = QuizPagerAdapter2(
                childFragmentManager, requireContext(),
                true
            )
        } else {
            binding.pager.adapter = QuizPagerAdapter2(
                childFragmentManager, requireContext(),
                false
            )
            run {
                val bu = arguments
                if (bu != null) {
                    // getInt gives 0 when the key is absent, so the pager stays on its first page;
                    // otherwise the jump runs without animation.
                    val position = bu.getInt("position")
                    if (position > 0) binding.pager.setCurrentItem(position, false)
                    if (TestModuleDataHandler.getInstance().tests.size > 0) {
                        if (listener != null)
                            // The flag is true when the test's testInfo[1] list has more than one
                            // element; position has to be a valid index into tests here.
                            listener!!.onFlagChanged((TestModuleDataHandler.getInstance().tests[position].testInfo[1] as List<*>).size > 1)
                        if (listener != null) listener!!.onNameChanged(
                            TestModuleDataHandler.getInstance().tests[position].key
                        )
                    }
                }
            }
            // This local shadows the listener field, so the callbacks below reach the field
            // through this@ZenraNixFragment.
            val listener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    val b = arguments
                    // The gk_type pager never registers this listener, so this check passes for
                    // every page it sees.
                    if (b != null && !b.getBoolean("gk_type")) {
                        if (this@ZenraNixFragment.listener != null) this@ZenraNixFragment.listener!!.onFlagChanged(
                            (TestModuleDataHandler.getInstance().tests[position].testInfo[1] as List<*>).size > 1
                        )
                        if (this@ZenraNixFragment.listener != null) this@ZenraNixFragment.listener!!.onNameChanged(
                            TestModuleDataHandler.getInstance().tests[position].key
                        )
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }
            // Registers the page listener on the pager's listener list
            binding.pager.addOnPageChangeListener(listener)
        }
    }

    override fun inflateBinding(): FragmentObvirenTestModuleViewpagerBinding {
        return FragmentObvirenTestModuleViewpagerBinding.inflate(layoutInflater)
    }
}

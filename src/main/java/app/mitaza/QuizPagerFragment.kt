/*
 * Sets up a quiz ViewPager from data held by TestModuleDataHandler, in one of two modes chosen by
 * the type_qk argument. With type_qk true, the adapter runs in gkMode and the count comes from the
 * dated quiz. Otherwise the host context must implement QuizActionListener, and it is told the
 * flag and key of the starting page and of each page selected later. The starting page is the
 * position argument, but a positive stored count overrides it and is then reset to 0.
 */
package app.mitaza

import app.binding.FragmentObvirenTestModuleViewpagerBinding
import app.dialogs2.QuizActionListener
import app.dialogs2.TestModuleDataHandler
import app.quiz.pager.QuizPagerAdapter
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixViewModel

class QuizPagerFragment : HiltFragmentA<FragmentObvirenTestModuleViewpagerBinding, ZenraNixViewModel>() {
    private var questionCount = 1

    companion object {
        private const val INITIAL_INDEX = 0
    }

    private var pagerListener: QuizActionListener? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // With no arguments bundle this is null, so no listener is set; a missing type_qk key
        // reads as false. The cast throws if the host does not implement QuizActionListener.
        if (arguments?.getBoolean("type_qk") == false) {
            pagerListener = context as QuizActionListener
        }
    }

    override fun inflateBinding(): FragmentObvirenTestModuleViewpagerBinding =
        FragmentObvirenTestModuleViewpagerBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<ZenraNixViewModel> = ZenraNixViewModel::class.java

    override fun initObservers() {
        val isTypeQk = arguments?.getBoolean("type_qk") == true
        if (isTypeQk) {
            binding.pager?.adapter = QuizPagerAdapter(childFragmentManager, requireContext(), gkMode = true)
            val quizOnDate = TestModuleDataHandler.getInstance().quizOnDate
            quizOnDate?.qdata?.let { questionCount = it.size }
        } else {
            val tests = TestModuleDataHandler.getInstance().tests
            tests?.let { questionCount = it.size }
            binding.pager?.adapter = QuizPagerAdapter(childFragmentManager, requireContext(), gkMode = false)
            // Only positive positions move the pager, since 0 is already the first page; passing
            // false skips the scroll animation.
            arguments?.getInt("position")?.takeIf { it > 0 }?.let {
                binding.pager?.setCurrentItem(it, false)
            }
            // The page shown (a positive count, else the position argument) must index into tests. Entry 1 of testInfo is read as a list,
            // and more than one element sets the flag.
            TestModuleDataHandler.getInstance().tests?.takeIf { it.isNotEmpty() }?.let {
                pagerListener?.onFlagChanged(
                    (TestModuleDataHandler.getInstance().tests?.get(TestModuleDataHandler.getInstance().count.takeIf { it > 0 } ?: arguments?.getInt("position")!!)?.testInfo?.get(1) as ArrayList<String>).size > 1
                )
                pagerListener?.onNameChanged(
                    TestModuleDataHandler.getInstance().tests?.get(TestModuleDataHandler.getInstance().count.takeIf { it > 0 } ?: arguments?.getInt("position")!!)?.key!!
                )
            }
            // This runs after the position jump, so a positive stored count wins. Resetting it to
            // 0 makes the jump happen only once, e.g. count 3 opens page 3 and the next setup uses
            // position again.
            TestModuleDataHandler.getInstance().count.takeIf { it > 0 }?.let {
                binding.pager?.setCurrentItem(it, false)
                TestModuleDataHandler.getInstance().count = 0
            }
        }
        val pageChangeListener = object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // This only fires in the non-type_qk mode, and it applies the same testInfo rule as
            // the setup code, using the selected position.
            override fun onPageSelected(position: Int) {
                if (arguments?.getBoolean("type_qk") == false) {
                    pagerListener?.onFlagChanged((TestModuleDataHandler.getInstance().tests?.get(position)?.testInfo?.get(1) as ArrayList<String>).size > 1)
                    pagerListener?.onNameChanged(TestModuleDataHandler.getInstance().tests?.get(position)?.key!!)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        binding.pager?.addOnPageChangeListener(pageChangeListener)
    }
}

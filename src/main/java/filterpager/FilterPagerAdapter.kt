package filterpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import `in`.quaralix.prep.data.dto.test.FilterModelData
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

/**
 * The solution screen's filter drawer: one tab per section of the last filter run
 * (LargeDataHandler's filter model), each listing its questions; none before a filter ran.
 */
class FilterPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {
    private val sections get() = (LargeDataHandler.getInstance()?.filterModelData1 as? FilterModelData)?.filterWithKeyMap

    override fun getCount(): Int = sections?.size ?: 0

    override fun getItem(position: Int): Fragment = FilterQuestionsFragment.newInstance(sections!!.keys.elementAt(position))

    override fun getPageTitle(position: Int): CharSequence? = sections?.keys?.elementAtOrNull(position)

    /** Pages are rebuilt whenever the filter changes. */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}

/** One section's questions; a tap moves the solution pager to that question. */
class FilterQuestionsFragment : Fragment() {
    companion object {
        fun newInstance(key: String) = FilterQuestionsFragment().apply { arguments = Bundle().apply { putString("key", key) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val questions = (LargeDataHandler.getInstance()?.filterModelData1 as? FilterModelData)?.filterWithKeyMap?.get(arguments?.getString("key")) ?: arrayListOf()
        val list = ListView(requireContext())
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, questions.map { "Q. " + (it.totalPosition + 1) })
        list.setOnItemClickListener { _, _, position, _ ->
            ViewModelProvider(requireActivity())[TestModuleViewModel::class.java].currentQuestionIndex.value = questions[position].totalPosition
        }
        return list
    }
}

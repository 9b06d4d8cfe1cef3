/*
 * Lists the words from assertBaseModel that begin with the letter given in the "alphabet"
 * argument, and opens WordListDetailActivity when a row is tapped. setupViews fills wordGroups,
 * which is the same list the adapter displays. The click handler maps the tapped row back to its
 * index in the full assertBaseModel by comparing first strings. It passes that index as the
 * "position" extra, the key WordListDetailFragment reads.
 */
package app.alvenix

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.WordListAdapter
import app.analytics3.AnalyticsTracker
import app.binding.DualRecyclerBinding
import app.dialogs.RecyclerTouchListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.alvenix.AlveNixViewModel
import `in`.quaralix.prep.ui.component.alvenix.WordListDetailActivity
import java.util.Locale
import java.util.Objects

class WordListFragment : BaseListFragment<AlveNixViewModel>() {
    var wordGroups = ArrayList<ArrayList<String>>()
    var wordListAdapter: WordListAdapter? = null
    override fun getViewModelClass(): Class<AlveNixViewModel> = AlveNixViewModel::class.java
    override fun isEnabled(): Boolean = true
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.recycler_fragment, null, false)
        // The inflated root is the RecyclerView itself. It fills both slots of
        // DualRecyclerBinding, so secondaryRecycler is the root view.
        Objects.requireNonNull(view, "rootView")
        val recyclerView = view as RecyclerView
        return DualRecyclerBinding(recyclerView, recyclerView)
    }

    override fun setupViews() {
        (binding as DualRecyclerBinding).secondaryRecycler.layoutManager = LinearLayoutManager(requireContext())
        // The adapter holds the same wordGroups list that is filled below. Rows added later appear
        // once notifyDataSetChanged is called.
        wordListAdapter = WordListAdapter(requireContext(), wordGroups)
        (binding as DualRecyclerBinding).secondaryRecycler.adapter = wordListAdapter

        // Collection runs only while wordGroups is empty, so calling setupViews again on this
        // instance does not add duplicates.
        if (wordGroups.size == 0) {
            // Collect the run of words starting with the given letter, stopping at the first non-match after it.
            LargeDataHandler.getInstance()?.assertBaseModel?.let {
                var done = false
                for (i in 0 until it.size) {
                    for (j in 0 until (it[i] as ArrayList<String?>).size) {
                        // The first character of each word is uppercased before the comparison,
                        // but the argument is compared as given. With "B" and words apple, banana,
                        // berry, cherry, bean, the run banana and berry is collected and cherry
                        // ends the scan.
                        if (requireArguments().getString("alphabet") == (it[i] as ArrayList<String>)[0].uppercase(Locale.getDefault())[0].toString()) {
                            wordGroups.add(it[i] as ArrayList<String>)
                            break
                        }
                        if (wordGroups.size > 0) {
                            done = true
                            break
                        }
                    }
                    if (done) break
                }
            }
            // The adapter is notified once, after the whole run has been collected.
            wordListAdapter?.notifyDataSetChanged()
        }
        (binding as DualRecyclerBinding).secondaryRecycler.addOnItemTouchListener(
            RecyclerTouchListener(
                requireContext(),
                (binding as DualRecyclerBinding).secondaryRecycler,
                object : RecyclerTouchListener.RecyclerClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        val tracker: AnalyticsTracker? = AnalyticsTracker.getInstance2()
                        // Logs the selection with "view_page_" followed by the tapped word, when a
                        // tracker is available.
                        if (tracker != null) tracker.logSelectItem(requireActivity(), getString(R.string.wordList_txt1), "view_page_" + (wordGroups.get(position) as ArrayList<*>).get(0), "click_word_list")
                        val intent = Intent(requireContext(), WordListDetailActivity::class.java)
                        // count stays 0 when no entry matches or the model is null, so the detail
                        // screen then opens the first entry.
                        var count = 0
                        if (LargeDataHandler.getInstance()!!.assertBaseModel != null) {
                            // Finds the first index in the full model whose first string equals
                            // the tapped word. In the example above, tapping "berry" (row 1) gives
                            // index 2. With duplicate words, the earliest index wins.
                            outer@ for (i in LargeDataHandler.getInstance()!!.assertBaseModel!!.indices) {
                                for (j in (LargeDataHandler.getInstance()!!.assertBaseModel!![i] as ArrayList<*>).indices) {
                                    if ((wordGroups.get(position) as ArrayList<*>).get(0) == ((LargeDataHandler.getInstance()!!.assertBaseModel!![i] as ArrayList<*>)[0].toString())) {
                                        count = i
                                        break@outer
                                    }
                                }
                            }
                        }
                        startActivity(intent.putExtra("position", count))
                    }

                    // Long presses do nothing.
                    override fun onItemLongClick(view: View, position: Int) {}
                })
        )
    }

    override fun observeViewModel() {

    }

}

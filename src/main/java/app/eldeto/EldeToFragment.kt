/*
 * Fills a layout with a progress bar, a list and a message from the model held by
 * LargeDataHandler. With no "key" argument it hides the list and shows the expert feedback as
 * HTML. With a key it shows that key's Tabdata in a linear list through SummaryAdapter. The
 * progress bar is shown on entry and hidden only when loadTabs finishes without throwing.
 */
package app.eldeto

import android.text.Html
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.eldeto.ui.SummaryAdapter
import app.binding.ProgressListBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.aimentoring.Tabdata
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel

class EldeToFragment : PlayerFragment() {

    private  var tabs: List<Tabdata> = ArrayList()
    private  var adapter: SummaryAdapter? = null

    override fun createBinding(): ProgressListBinding {
        // inflate the layout and bind its required views
        val view = layoutInflater.inflate(R.layout.fragment_ai_mentor, null, false)
        // id follows the current lookup so the exception names the first missing view; the root
        // must be a RelativeLayout.
        var id = R.id.progressbar_layer
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressbar_layer)
        if (progressBar != null) {
            id = R.id.recycler_view_eldeto
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_eldeto)
            if (recyclerView != null) {
                id = R.id.tv_expert_feedback
                val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_expert_feedback)
                if (messageText != null) {
                    return ProgressListBinding(view as RelativeLayout, progressBar, recyclerView, messageText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<AiMentoringViewModel> {
        return AiMentoringViewModel::class.java
    }

    override fun loadTabs() {
        binding.progressBar.visibility = View.VISIBLE
        try {
            if (!requireArguments().containsKey("key")) {
                // When no model is held, this branch changes nothing but the progress bar.
                if (LargeDataHandler.getInstance()?.eldeToModel != null) {
                    binding.recyclerView.visibility = View.GONE
                    binding.messageText.visibility = View.VISIBLE
                    val feedback: String? = LargeDataHandler.getInstance()?.eldeToModel?.expertFeedback
                    feedback?.let {
                        binding.messageText.text = Html.fromHtml(feedback)
                    }
                }

            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.messageText.visibility = View.GONE
                // setHasFixedSize tells the RecyclerView that item changes never change its own
                // size.
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

                if (LargeDataHandler.getInstance()?.eldeToModel != null) {
                    // A null key string or a null result from getSingleTabdata makes !! throw; the
                    // catch prints it and the progress bar stays visible.
                    tabs = requireArguments().getString("key")?.let { LargeDataHandler.getInstance()?.eldeToModel?.getSingleTabdata(it) }!!
                }
                // Without a model, tabs keeps its previous value, which is empty on first load,
                // and the adapter is built from that.
                adapter = SummaryAdapter(requireActivity(), tabs, false)
                binding.recyclerView.adapter = adapter

            }
            binding.progressBar.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

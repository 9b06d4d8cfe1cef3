/*
 * Shows a vertical list of expandable sections. Each row has a plain-text title and a nested list
 * of topics whose adapter is TopicsAdapter. Open or closed state lives in each item's openClose
 * field, so it survives row recycling: onBindViewHolder reads it, and a header click flips it and
 * asks for a rebind. LargeDataHandler can hold a pending row position that forces that row open on
 * its next bind. Clicks from the nested lists reach onItemClick through ExpListItemCallback.
 */
package app.adapter.click

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiViewBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabBlockContentItems
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import androidx.viewbinding.ViewBindings

/**
 * onItemClick is a var, and ExpListItemCallback reads it on every call, so assigning a new handler
 * later also changes where clicks from the nested topic lists go.
 */
class ExpListAdapter(val context: Context,
                      val items: List<IglSubjectTabBlockContentItems>,
                      var onItemClick: (Any) -> Unit):
    RecyclerView.Adapter<ExpListAdapter.ViewHolder>()
{
    override fun getItemCount(): Int {
        return if(items.isNullOrEmpty()){
            0
        } else {
            items.size
        }
    }

    /**
     * The title, the nested list, the arrow and visibility, and the click handler are all set
     * inside one try, so a failure at any step leaves the row with whatever the earlier steps set.
     */
    override fun onBindViewHolder(holder: ExpListAdapter.ViewHolder, position: Int) {
        val binding = holder.binding
        try {
            val title = binding.sixthView as AppCompatTextView
            // Html.fromHtml(String, Int) exists only from API 24. Both branches drop tags and
            // decode entities, so "A &amp; <b>B</b>" shows as "A & B".
            title.text = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(items[position].title, 0).toString()
            } else {
                Html.fromHtml(items[position].title).toString()
            }

            // The nested list gets a fresh LinearLayoutManager and TopicsAdapter on every bind,
            // since a recycled holder may still show another item's topics. Nested scrolling is
            // off so the outer list does the scrolling.
            val recyclerView = binding.fifthView as RecyclerView
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            recyclerView.adapter = TopicsAdapter(
                context,
                items[position].items,
                position,
                ExpListItemCallback(this)
            )

            // The !! throws if getInstance() or the stored value is null, and the outer catch
            // skips the bind. A pending position above -1 opens the row at that position.
            if (
                LargeDataHandler.getInstance()?.getIglClickedTestParentItemPos()!! > -1
            ) {
                // The matching row opens and clears the pending position to -1, so only its first
                // bind consumes it. Other rows keep the state held in openClose.
                if (LargeDataHandler.getInstance()?.getIglClickedTestParentItemPos()!! == position) {
                    (binding.firstView as AppCompatImageView).setImageResource(R.drawable.ic_up_arrow_edge_new)
                    binding.fifthView.visibility = View.VISIBLE
                    items[position].openClose = 1
                    LargeDataHandler.getInstance()?.setIglClickedTestParentItemPos(-1)
                } else {
                    val open = items[position].openClose != 0
                    (binding.firstView as AppCompatImageView).setImageResource(
                        if (open) R.drawable.ic_up_arrow_edge_new else R.drawable.ic_down_arrow_edge_new)
                    binding.fifthView.visibility = if (open) View.VISIBLE else View.GONE
                }
            } else {
                // Without a pending position the row follows openClose alone: 0 shows the down
                // arrow and hides the topics, and any other value shows the up arrow and the
                // topics.
                if (items[position].openClose == 0) {
                    (binding.firstView as AppCompatImageView).setImageResource(R.drawable.ic_down_arrow_edge_new)
                    binding.fifthView.visibility = View.GONE
                } else {
                    (binding.firstView as AppCompatImageView).setImageResource(R.drawable.ic_up_arrow_edge_new)
                    binding.fifthView.visibility = View.VISIBLE
                }
            }

            (binding.fourthView as RelativeLayout).setOnClickListener{
                // The toggle reads the current visibility rather than openClose, then writes
                // openClose to match, so the rebind from notifyItemChanged keeps the new state.
                // position is the one captured when this row was bound.
                if(binding.fifthView.isVisible){
                    binding.firstView.setImageResource(R.drawable.ic_down_arrow_edge_new)
                    binding.fifthView.visibility = View.GONE
                    items[position].openClose = 0
                } else {
                    binding.firstView.setImageResource(R.drawable.ic_up_arrow_edge_new)
                    binding.fifthView.visibility = View.VISIBLE
                    items[position].openClose = 1
                }
                notifyItemChanged(position)
            }

        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Inflates the row and looks up its five children in a fixed order. The first missing child
     * ends the chain, and its id is reported in the exception.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExpListAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.recycler_item_edge_new_exp_list,
            null,
            false
        )
        // id of the last looked-up child, reported when that child is missing
        var missingId = R.id.iv_arrow
        val ivArrow = ViewBindings.findChildViewById(view, R.id.iv_arrow) as AppCompatImageView?
        if (ivArrow != null) {
            missingId = R.id.ll_title
            val llTitle = ViewBindings.findChildViewById(view, R.id.ll_title) as RelativeLayout?
            if (llTitle != null) {
                missingId = R.id.rl_arrow
                val rlArrow = ViewBindings.findChildViewById(view, R.id.rl_arrow) as RelativeLayout?
                if (rlArrow != null) {
                    val rootLayout = view as RelativeLayout
                    missingId = R.id.rv_exp_list
                    val rvExpList = ViewBindings.findChildViewById(view, R.id.rv_exp_list) as RecyclerView?
                    if (rvExpList != null) {
                        missingId = R.id.tv_test_name_txt
                        val tvTestNameTxt = ViewBindings.findChildViewById(view, R.id.tv_test_name_txt) as AppCompatTextView?
                        if (tvTestNameTxt != null) {
                            // The root RelativeLayout is passed as both the first and the fifth
                            // argument.
                            val bindView = MultiViewBinding(rootLayout, ivArrow, llTitle, rlArrow, rootLayout,
                                rvExpList, tvTestNameTxt, 1)
                            return ViewHolder(bindView)
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, e.g. "<package>:id/ll_title" when iv_arrow was
        // found but ll_title was not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The item view is
     * binding.root.
     */
    inner class ViewHolder(var binding:MultiViewBinding):
        RecyclerView.ViewHolder(binding.root)
}

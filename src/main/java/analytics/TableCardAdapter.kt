/*
 * Builds one card per table row of a BlocksData block, plus one trailing card for its last row,
 * and fills each card's nested list through TableRowAdapter. onCreateViewHolder inflates the card
 * layout and wraps its child views in a ProgressBinding held by a CardViewHolder. onBindViewHolder
 * then sets the optional score ring and text, picks a colour for the card from its label, and
 * hands that row's values to a new TableRowAdapter. Positions below the tableRowList size map to
 * those rows; the one position after them maps to lastrow, which is passed with null row values so
 * the nested adapter reads lastrow instead.
 */
package analytics

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressBinding
import androidx.core.content.ContextCompat as AndroidCompat
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.BlocksData
import `in`.quaralix.prep.views.CircularIndicatorProgressBar
import ui.holders.CardViewHolder
import androidx.viewbinding.ViewBindings

class TableCardAdapter(context: Context, blockData: BlocksData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context = context
    var blockData: BlocksData = blockData
    /**
     * Palette loaded once at construction from the progress_analytics array; cards index into it
     * by label hash, so its size sets how many distinct colours can appear.
     */
    var progressColors = context.resources.getIntArray(R.array.progress_analytics)

    override fun getItemCount(): Int {
        // The extra item is the lastrow card; the `!!` throws NullPointerException when
        // tableRowList is null, and an empty list yields just the lastrow card.
        return (blockData.tableRowList?.size?:null)!!+1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is CardViewHolder){
            // Both branches set visibility explicitly because holders are recycled and would
            // otherwise keep the previous card's state.
            if(blockData.showprogress) {
                holder.binding.pbLoader.visibility = View.VISIBLE
                holder.binding.rlAskProgress.visibility = View.VISIBLE
                holder.binding.tvAskDescription.visibility = View.VISIBLE
                holder.binding.tvAskTitle.visibility = View.VISIBLE
                holder.binding.pbLoader.apply {
                    isAnti = true
                    invalidate()
                    setProgressWidth(20)
                }

                val obtainvalue = blockData.obtainedValue
                // Cleared first so a recycled card keeps no old score text when this card has no
                // positive value or the computation below throws.
                holder.binding.tvAskTitle.text = ""
                if(obtainvalue!=null && obtainvalue[position] !=null && (obtainvalue[position] as Number).toDouble()>0){
                    try {
                        // The rounded obtained value times 100 is integer-divided by the maximum
                        // as a Long: obtained 7.6 with maximum 10 gives 8*100/10 = 80. A zero
                        // maximum throws ArithmeticException, which the catch turns into progress
                        // 0 with the title left empty.
                        holder.binding.pbLoader.progress =(Math.round((obtainvalue[position] as Number).toDouble()) * 100/ (blockData.progressMaxValue[position] as Number).toLong()).toInt()
                        // Shows the obtained value as a Double over the maximum truncated to Int,
                        // e.g. "7.6/10".
                        holder.binding.tvAskTitle.text =  (obtainvalue[position] as Number).toDouble().toString()+"/"+ (blockData.progressMaxValue[position] as Number).toInt()
                    }catch (e:Exception){
                        holder.binding.pbLoader.progress = 0
                    }
                }else{
                    holder.binding.pbLoader.progress = 0
                }

              holder.binding.tvAskDescription.text =  blockData.progressHeadingText
            }else{
                holder.binding.pbLoader.visibility = View.GONE
                holder.binding.tvAskDescription.visibility = View.GONE
                holder.binding.tvAskTitle.visibility = View.GONE
                holder.binding.rlAskProgress.visibility = View.GONE
            }
            // Positions inside tableRowList show that row; the single remaining position shows
            // lastrow.
            if(position<blockData.tableRowList?.size!!){
                // The row's first cell is the card label; TableRowAdapter starts at index 1, so
                // the label is not repeated in the nested list.
                holder.binding.tvProgress.text =  blockData.tableRowList?.get(position)?.get(0)?.toString()
                // The colour is the absolute hash of the label modulo the palette size, so equal
                // labels always get the same colour, and the same index is reused for the label
                // background below.
                holder.binding.pbLoader.setColors(progressColors[Math.abs(blockData.tableRowList?.get(position)?.get(0)?.toString().hashCode()) % progressColors.size],AndroidCompat.getColor(context,R.color.progress_base_color))
                holder.binding.tvProgress.setBackgroundColor(progressColors[Math.abs(blockData.tableRowList?.get(position)?.get(0)?.toString().hashCode()) % progressColors.size])

                // A fresh layout manager and adapter are set on every bind so a recycled card
                // shows only the current row's cells.
                holder.binding.rvAskResult.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                holder.binding.rvAskResult.adapter = TableRowAdapter(context,blockData.tableRowList?.get(position)!!,blockData.titlerow,blockData.lastrow,blockData.cellType, holder.binding.tvProgress.text.toString())
            }else{
                holder.binding.tvProgress.text =  "${blockData.lastrow?.get(0)}"
                holder.binding.pbLoader.setColors(progressColors[Math.abs("${blockData.lastrow?.get(0)}".hashCode()) % progressColors.size],AndroidCompat.getColor(context,R.color.progress_base_color))
                holder.binding.tvProgress.setBackgroundColor(progressColors[Math.abs("${blockData.lastrow?.get(0)}".hashCode()) % progressColors.size])

                holder.binding.rvAskResult.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // Null row values make TableRowAdapter take both its grid item count and its cell
                // values from lastrow.
                holder.binding.rvAskResult.adapter = TableRowAdapter(context,null,blockData.titlerow,blockData.lastrow,blockData.cellType, holder.binding.tvProgress.text.toString())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so the card root gets no layout params from the RecyclerView.
        val itemView = LayoutInflater.from(context).inflate(R.layout.analysis_table_card_row, null, false)
        // Tracks which required child view is being looked up
        var missingId = R.id.pro
        // Each required child is looked up in turn, with missingId advanced before each lookup, so
        // a failure reports the first absent view.
        val progressBar = ViewBindings.findChildViewById(itemView, R.id.pro) as CircularIndicatorProgressBar?
        if (progressBar != null) {
            missingId = R.id.progress_base_layout
            val progressBaseLayout = ViewBindings.findChildViewById(itemView, R.id.progress_base_layout) as RelativeLayout?
            if (progressBaseLayout != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById(itemView, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.score_txt
                    val scoreText = ViewBindings.findChildViewById(itemView, R.id.score_txt) as TextView?
                    if (scoreText != null) {
                        missingId = R.id.score_value_txt
                        val scoreValueText = ViewBindings.findChildViewById(itemView, R.id.score_value_txt) as TextView?
                        if (scoreValueText != null) {
                            missingId = R.id.section_txt
                            val sectionText = ViewBindings.findChildViewById(itemView, R.id.section_txt) as TextView?
                            if (sectionText != null) {
                                // The card root must be a RelativeLayout or this cast throws
                                // ClassCastException.
                                val binding = ProgressBinding(itemView as RelativeLayout, progressBar, progressBaseLayout, recyclerView, scoreText, scoreValueText, sectionText)
                                return CardViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId is put into the
        // exception message.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


}

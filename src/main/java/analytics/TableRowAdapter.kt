/*
 * Lays out the cells of one table row inside a card, either as a three-column grid or as one
 * title/value pair per line, choosing by cellType. Index 0 of titleRow and of the values is the
 * card label and is skipped; cell i pairs titleRow[i] with rowValues[i], or with lastRow[i] when
 * rowValues is null. getItemViewType maps cellType to view type 0 or 1, onCreateViewHolder
 * inflates the matching layout into a TagViewHolder or BannerCardViewHolder, and onBindViewHolder
 * tells the two apart by holder class. Cell text is parsed as HTML, using the flagged fromHtml on
 * API 24 and later and the single-argument form below it.
 */
package analytics

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiViewBinding
import app.binding.TwoTextBinding3
import `in`.quaralix.prep.R
import ui.holders.BannerCardViewHolder
import ui.holders.TagViewHolder
import androidx.viewbinding.ViewBindings

/**
 * A cellType of exactly "grid" selects the three-column layout; any other string selects the list
 * layout.
 */
class TableRowAdapter(context: Context,
                      rowValues : List<Any>?,
                      titleRow : List<String>,
                      lastRow : List<String>,
                      val cellType :String,
                      tye :String
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for every non-grid cellType; onCreateViewHolder builds the list row for any type
     * other than 0.
     */
    val viewType = 1
    var context = context

    /**
     * Null means this adapter shows the last row, so every value is read from lastRow instead.
     */
    var rowValues:List<Any>? = rowValues

    var titleRow:List<String> = titleRow

    var lastRow:List<String> = lastRow


    override fun getItemCount(): Int {
        // In both branches the grid count follows lastRow's size, while onBindViewHolder bounds
        // the cells by titleRow's size.
        if(cellType=="grid"){
            // Grid rows show three cells each
            return rowValues?.run {
                // Excluding the label, size n holds n-1 cells, giving ceil((n-1)/3) rows for n of
                // 5 or more: n=7 takes the first branch, 7/3 = 2, and n=8 takes the second, 7/3+1
                // = 3. Sizes 1 to 4 give one row, so size 1 shows a single row of blank cells.
                when (lastRow!!.size) {
                    in 0..0 -> 0
                    in 1..4 -> 1
                    else -> {
                        if (((lastRow!!.size - 1) % 3) == 0) ((lastRow!!.size) / 3)
                        else (((lastRow!!.size - 1) / 3) + 1)
                    }
                }
            }?: run {
                // Same count as the branch above, since (n-1)/3 equals n/3 whenever n-1 is a
                // multiple of 3; n=10 gives 3 either way.
                when(lastRow!!.size){
                    in 0..0 -> 0
                    in 1..4 -> 1
                    else -> {
                        if(((lastRow!!.size-1)%3) == 0) ((lastRow!!.size-1)/3)
                        else (((lastRow!!.size-1)/3) + 1)
                    }
                }
            }
        }else{
            // One list item per title after the label, so a titleRow of size 5 gives 4 items.
            return titleRow!!.size-1
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Must match onCreateViewHolder, which builds the grid layout only for type 0.
        return if(cellType == "grid")0 else viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // List item p shows the pair at index p+1, skipping the label at index 0.
        if(holder is BannerCardViewHolder){
            // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the
            // single-argument overload.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                holder.binding.titleView.text = Html.fromHtml(titleRow[position+1],Html.FROM_HTML_MODE_COMPACT)
                if(rowValues!=null){
                    holder.binding.subtitleView.text = Html.fromHtml(rowValues!![position+1].toString(),Html.FROM_HTML_MODE_COMPACT)
                }else{
                    holder.binding.subtitleView.text = Html.fromHtml(lastRow!![position+1].toString(), Html.FROM_HTML_MODE_COMPACT)
                }
            } else {

                    holder.binding.titleView.text = Html.fromHtml(titleRow[position+1])
                if (rowValues != null) {
                    holder.binding.subtitleView.text = Html.fromHtml(rowValues!![position + 1].toString())
                } else {
                    holder.binding.subtitleView.text = Html.fromHtml(lastRow!![position + 1].toString())
                }
            }
        }
        else if(holder is TagViewHolder){
            // Grid row p covers indices 3p+1 to 3p+3, so row 1 covers 4, 5 and 6. Each slot is
            // filled only if its index exists in titleRow; otherwise both its title and value are
            // blanked so a recycled holder drops the previous row's text.
            if((3*position)+1<=titleRow.size-1){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    (holder.binding.firstView as TextView).text = Html.fromHtml(titleRow[(3*position)+1],Html.FROM_HTML_MODE_COMPACT)
                    // The value comes from the row when present, otherwise from lastRow at the
                    // same index.
                    if(rowValues!=null){
                        (holder.binding.fourthView as TextView).text  = Html.fromHtml(rowValues!![(3*position)+1].toString(),Html.FROM_HTML_MODE_COMPACT)
                    }else{
                        (holder.binding.fourthView as TextView).text  = Html.fromHtml(lastRow!![(3*position)+1].toString(),Html.FROM_HTML_MODE_COMPACT)
                    }
                } else {
                    (holder.binding.firstView as TextView).text  = Html.fromHtml(titleRow[(3*position)+1])
                    if(rowValues!=null){
                        (holder.binding.fourthView as TextView).text  = Html.fromHtml(rowValues!![(3*position)+1].toString())
                    }else{
                        (holder.binding.fourthView as TextView).text  = Html.fromHtml(lastRow!![(3*position)+1].toString())
                    }
                }
            }else{
                (holder.binding.firstView as TextView).text  = ""
                (holder.binding.fourthView as TextView).text  = ""
            }
            // Second column at index 3p+2: title into secondView, value into fifthView.
            if(((3*position)+2)<=titleRow.size-1){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    (holder.binding.secondView as TextView).text = Html.fromHtml(titleRow[((3*position)+2)],Html.FROM_HTML_MODE_COMPACT)
                    if(rowValues!=null){
                        (holder.binding.fifthView as TextView).text =  Html.fromHtml(rowValues!![((3*position)+2)].toString(),Html.FROM_HTML_MODE_COMPACT)
                    }else{
                        (holder.binding.fifthView as TextView).text =  Html.fromHtml(lastRow!![((3*position)+2)].toString(),Html.FROM_HTML_MODE_COMPACT)
                    }
                } else {
                    (holder.binding.secondView as TextView).text = Html.fromHtml(titleRow[((3*position)+2)])
                    if(rowValues!=null){
                        (holder.binding.fifthView as TextView).text = Html.fromHtml(rowValues!![((3*position)+2)].toString())
                    }else{
                        (holder.binding.fifthView as TextView).text =  Html.fromHtml(lastRow!![((3*position)+2)].toString())
                    }

                }
            }else{
                (holder.binding.secondView as TextView).text  = ""
                (holder.binding.fifthView as TextView).text  = ""
            }
            // Third column at index 3p+3, the slot most often blank in the last row: a titleRow of
            // size 6 gives two rows, and row 1 fills indices 4 and 5 but blanks 6.
            if(((3*position)+3)<=titleRow.size-1){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    (holder.binding.thirdView as TextView).text = Html.fromHtml(titleRow[((3*position)+3)],Html.FROM_HTML_MODE_COMPACT)
                    if(rowValues!=null){
                        (holder.binding.sixthView as TextView).text =  Html.fromHtml(rowValues!![((3*position)+3)].toString(),Html.FROM_HTML_MODE_COMPACT)
                    }else{
                        (holder.binding.sixthView as TextView).text =  Html.fromHtml(lastRow!![((3*position)+3)].toString(),Html.FROM_HTML_MODE_COMPACT)
                    }
                } else {
                    (holder.binding.thirdView as TextView).text =  Html.fromHtml(titleRow[((3*position)+3)])
                    if(rowValues!=null){
                        (holder.binding.sixthView as TextView).text = Html.fromHtml(rowValues!![((3*position)+3)]?.toString())
                    }else{
                        (holder.binding.sixthView as TextView).text = Html.fromHtml(lastRow!![((3*position)+3)]?.toString())
                    }
                }
            }else{
                (holder.binding.thirdView as TextView).text  = ""
                (holder.binding.sixthView as TextView).text  = ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 builds the grid row with three title and three value views; any other type builds
        // the two-view list row.
        if(viewType==0){
            val itemView = LayoutInflater.from(context).inflate(R.layout.analysis_tab_card_info_grid_row, null, false)
            // Tracks which required child view is being looked up
            var missingId = R.id.title_1
            // Lookups run in order, with missingId set before each, so the exception names the
            // first absent view.
            val title1 = ViewBindings.findChildViewById(itemView, R.id.title_1) as TextView?
            if (title1 != null) {
                missingId = R.id.title_2
                val title2 = ViewBindings.findChildViewById(itemView, R.id.title_2) as TextView?
                if (title2 != null) {
                    missingId = R.id.title_3
                    val title3 = ViewBindings.findChildViewById(itemView, R.id.title_3) as TextView?
                    if (title3 != null) {
                        missingId = R.id.value_1
                        val value1 = ViewBindings.findChildViewById(itemView, R.id.value_1) as TextView?
                        if (value1 != null) {
                            missingId = R.id.value_2
                            val value2 = ViewBindings.findChildViewById(itemView, R.id.value_2) as TextView?
                            if (value2 != null) {
                                missingId = R.id.value_3
                                val value3 = ViewBindings.findChildViewById(itemView, R.id.value_3) as TextView?
                                if (value3 != null) {
                                    // The row root must be a RelativeLayout or this cast throws
                                    // ClassCastException.
                                    val binding = MultiViewBinding(itemView as RelativeLayout, title1, title2, title3, value1, value2, value3, 0)
                                    return TagViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a grid lookup returned null; the message carries the resource name
            // of missingId.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }else{
            val itemView = LayoutInflater.from(context).inflate(R.layout.analysis_tab_card_info_list_row, null, false)
            // Same ordered lookup as the grid branch, covering the list row's title and value
            // views.
            var missingId = R.id.title_list_1
            val titleView = ViewBindings.findChildViewById(itemView, R.id.title_list_1) as TextView?
            if (titleView != null) {
                missingId = R.id.value_list_1
                val valueView = ViewBindings.findChildViewById(itemView, R.id.value_list_1) as TextView?
                if (valueView != null) {
                    // The list row root must also be a RelativeLayout for this cast to succeed.
                    val binding = TwoTextBinding3(itemView as RelativeLayout, titleView, valueView, 0)
                    return BannerCardViewHolder(binding)
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}

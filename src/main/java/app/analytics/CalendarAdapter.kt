/*
 * Shows month cells, each labelled with a three-letter English month name above the first
 * dash-separated part of its date string, followed by one trailing filler item. Position
 * dates.size is the filler: it has view type 0 and is a PrimaryViewHolder four fifths of
 * columnWidth wide. Every other position has view type 1 and is a CalendarMonthHolder one fifth
 * wide. When fullWidth is false, the constructor puts a blank entry at the head of dates, which
 * shows as a cell with empty text. The cell at selectedPosition is drawn in blue_light, the rest
 * follow the stored night-mode flag, and each cell's click goes to a CalendarCellClickListener
 * given this adapter and the position.
 */
package app.analytics

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DummyItemBinding
import app.binding.ListItemBinding2
import app.currentaffairs2.CalendarMonthHolder
import app.ebooks2.CalendarCellClickListener
import app.holders2.PrimaryViewHolder
import app.listeners3.IndexCallback
import utils.DensityUtils
import `in`.quaralix.prep.R
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Locale

class CalendarAdapter(
    val context: Context,
    var selectionListener: IndexCallback,
    var dates: ArrayList<String>,
    val columnWidth: Int,
    val fullWidth : Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Position drawn in blue_light; it starts at 0, and when fullWidth is false that is the blank
     * head entry.
     */
    var selectedPosition = 0
    var headerAdded = false
    init {
        // Stored in dp, because getDimension gives pixels and dividing by density undoes the
        // scaling, e.g. 160 px at density 2.0 becomes 80. It lives in the companion, so every
        // construction overwrites the value for all instances, and DensityUtils.dpToPx converts it
        // back when a cell is sized.
        cellSizeHeight = (context.resources.getDimension(R.dimen.ca_cell_size_height) /
            context.resources.displayMetrics.density).toInt()
        // When not full width, an empty leading entry is inserted once, before any item is counted
        if(!fullWidth && !headerAdded) {
            // The caller's list itself gains the entry, since dates is the same ArrayList instance
            // the caller passed in.
            dates.add(0, "")
            headerAdded = true
        }
    }
    companion object{
        var cellSizeHeight = 80
    }

    override fun getItemCount(): Int {
        // One extra slot beyond dates holds the trailing filler.
        return dates.size+1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 marks the filler at the last position; onCreateViewHolder builds a
        // CalendarMonthHolder for type 1 and a PrimaryViewHolder otherwise.
        return if (position==dates.size) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When not full width, an empty leading entry is inserted once
        if(!fullWidth && !headerAdded) {
            dates.add(0, "")
            headerAdded = true
        }
        if (holder is CalendarMonthHolder) {
            try {
                if (position == selectedPosition) {
                    holder.binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.blue_light))
                    holder.binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.blue_light))
                } else {
                    // Unselected cells read the night-mode flag from the LoginPref preferences on
                    // every bind.
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    val nightMode = sharedPreferences.getBoolean("nightmode", false)

                    if (!nightMode) {
                        holder.binding.titleText.setTextColor(Color.parseColor("#7e7d7d"))
                        holder.binding.subtitleText.setTextColor(Color.parseColor("#7e7d7d"))
                    } else {
                        holder.binding.titleText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.const_white
                            )
                        )
                        holder.binding.subtitleText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.const_white
                            )
                        )
                    }
                }

                // With columnWidth 0 the cell keeps its inflated layout params; otherwise it is a
                // fifth of columnWidth wide, e.g. 1000 px gives 200 px, and cellSizeHeight dp
                // tall.
                if (columnWidth != 0) {
                    val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                        columnWidth / 5,
                        DensityUtils.dpToPx(context, cellSizeHeight)
                    )
                    (holder.binding.rootView as RelativeLayout).layoutParams = params
                }
                (holder.binding.rootView as RelativeLayout).setOnClickListener(
                    CalendarCellClickListener(
                        this,
                        position,
                        2
                    )
                )

                try {
                    // The month text comes from the second dash-separated part: a value of 3
                    // indexes months[2] and shows "Mar", and the first part becomes the subtitle.
                    // The blank head entry splits into one part, so reading index 1 throws and
                    // both texts are cleared below.
                    holder.binding.titleText.text = ((DateFormatSymbols(Locale.ENGLISH).months)[(dates[position].split("-".toRegex())
                        .toTypedArray())[1].toInt() - 1].substring(0, 3))
                    holder.binding.subtitleText.text = dates[position].split("-".toRegex())
                        .toTypedArray()[0]
                } catch (e: Exception) {
                    holder.binding.titleText.text = ""
                    holder.binding.subtitleText.text = ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if(holder is PrimaryViewHolder){
            // The filler gets zero height and four fifths of columnWidth, dividing before
            // multiplying: 1000 gives 1000 / 5 * 4 = 800.
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                columnWidth / 5 * 4,
                0
            )
            holder.binding.innerLayout.layoutParams = params
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType==1) {
            val view = LayoutInflater.from(context).inflate(R.layout.word_cloud_months_row, null, false)
            val layout = view as RelativeLayout
            // missingId is moved to each view before it is looked up, so the exception below names
            // the first required view that is absent.
            var missingId = R.id.month_tv
            val monthText = ViewBindings.findChildViewById<TextView>(view, R.id.month_tv) as TextView?
            if (monthText != null) {
                missingId = R.id.year_tv
                val yearText = ViewBindings.findChildViewById<TextView>(view, R.id.year_tv) as TextView?
                if (yearText != null) {
                    val viewBind = ListItemBinding2(layout, layout, monthText, yearText, 1)
                    return CalendarMonthHolder(viewBind)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else{
            val view = DummyItemBinding.inflate(LayoutInflater.from(context))
            PrimaryViewHolder(view)
        }
    }
}

/*
 * Lays out a row of calendar date cells in a RecyclerView from "yyyy-MM-dd" strings, in a mode set
 * at construction: first month, where one cell uses the selected layout; highlight, where the cell
 * equal to highlightedDate uses its own layout; or default, which puts a blank header cell in
 * front. getItemViewType picks a cell type for each position, and onCreateViewHolder maps that
 * type to a binding and holder. onBindViewHolder parses the date, fills in the day and month text,
 * sizes the cell and attaches a click listener. Every mode ends with one extra spacer cell after
 * the dates.
 */
package app.currentaffairs3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CalendarInvisibleCellBinding
import app.binding.DateCellBinding
import app.binding.DateSelectCellBinding
import app.binding.DummyItemBinding
import app.holders2.FooterViewHolder
import app.holders2.PlainViewHolder
import app.holders2.PrimaryViewHolder
import app.holders2.SecondaryViewHolder
import app.listeners3.IndexCallback
import utils.DensityUtils
import `in`.quaralix.prep.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateCellAdapter(val context: Context, var listener: IndexCallback, var dateList: ArrayList<String>, val containerWidth: Int, val isFirstMonth: Boolean, val isHighlightMode: Boolean, val highlightedDate: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries that don't match this pattern throw ParseException in onBindViewHolder, where it is
     * caught and only logged.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    var headerAdded = false

    /**
     * The position equal to dateList.size is always the spacer, which getItemCount adds. In the
     * default mode, position 0 is the blank header cell that init inserts.
     */
    override fun getItemViewType(position: Int): Int {
        // First-month mode has no header, so dates start at 0; selectedPosition starts at 0, so
        // the first date gets the selected layout.
        if (isFirstMonth) {
            return if (position == dateList.size) SPACER_CELL_TYPE else if (position == selectedPosition) SELECTED_CELL_TYPE else DATE_CELL_TYPE
        } else if (isHighlightMode) {
            // Matching uses plain string equality, so highlightedDate must be written exactly like
            // the list entries.
            return if (position == dateList.size) SPACER_CELL_TYPE else if (highlightedDate != null && highlightedDate == dateList[position]) {
                HIGHLIGHTED_CELL_TYPE
            } else DATE_CELL_TYPE
        } else {
            if (position == 0) {
                return EMPTY_CELL_TYPE
            } else if (position == dateList.size) {
                return SPACER_CELL_TYPE
            }
        }
        return DATE_CELL_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header is inserted once in init, guarded by headerAdded. It shifts every date one slot right so
        // that position 0 lines up with EMPTY_CELL_TYPE.
        if (!isFirstMonth && !headerAdded && !isHighlightMode) {
            dateList.add(0, "")
            headerAdded = true
        }
        var params: RelativeLayout.LayoutParams? = null
        // Five cells share the width, so a containerWidth of 1000 gives cells 200 wide and
        // cellHeight tall; with a width of 0 the cells keep their inflated layout params.
        if (containerWidth != 0) {
            params = RelativeLayout.LayoutParams(containerWidth / 5, cellHeight)
        }
        if (holder is SecondaryViewHolder || holder is FooterViewHolder) {
            // Only the two date layouts parse, and the result goes into the selectedDate field,
            // which both branches below read.
            try {
                selectedDate = dateFormat.parse(dateList[position])
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        if (holder is SecondaryViewHolder) {
            selectedDate?.let {
                holder.binding.dateText.setText(SimpleDateFormat("dd", Locale.ENGLISH).format(it))
                holder.binding.monthNameText.setText(SimpleDateFormat("MMM", Locale.ENGLISH).format(it))
            }
            holder.binding.innerLayout.setOnClickListener(ActionClickListener(this, position, 0))
            params?.let { holder.binding.innerLayout.setLayoutParams(it) }
        } else if (holder is FooterViewHolder) {
            selectedDate?.let {
                (holder.binding.IconElement as AppCompatTextView).setText(SimpleDateFormat("dd", Locale.ENGLISH).format(it))
                (holder.binding.monthNameText as AppCompatTextView).setText(SimpleDateFormat("MMM", Locale.ENGLISH).format(it))
            }
            holder.binding.dateContainer.setOnClickListener(ItemClickListener(this, position, 0))
            params?.let { holder.binding.dateContainer.setLayoutParams(it) }
        } else if (holder is PrimaryViewHolder) {
            // Header and spacer cells get a fifth of the width and zero height, so they take up
            // horizontal space without showing anything.
            var params = LinearLayout.LayoutParams(containerWidth / 5, 0)
            holder.binding.innerLayout.setLayoutParams(params)
        }
    }

    /**
     * One more than the list, for the trailing spacer. In default mode with three dates, init
     * makes the list ["", d1, d2, d3], so the count is 5: position 0 is the header, 1 to 3 are
     * dates and 4 is the spacer.
     */
    override fun getItemCount(): Int {
        return dateList.size + 1
    }

    var selectedDate: Date? = null
    var selectedPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The spacer and empty types both fall through to the else branch and share the
        // DummyItemBinding layout.
        return when (viewType) {
            DATE_CELL_TYPE -> {
                var binding = DateCellBinding.inflate(LayoutInflater.from(context))
                FooterViewHolder(binding)
            }
            SELECTED_CELL_TYPE -> {
                var binding = DateSelectCellBinding.inflate(LayoutInflater.from(context))
                SecondaryViewHolder(binding)
            }
            HIGHLIGHTED_CELL_TYPE -> {
                var binding = CalendarInvisibleCellBinding.inflate(LayoutInflater.from(context))
                PlainViewHolder(binding)
            }
            else -> {
                val binding = DummyItemBinding.inflate(LayoutInflater.from(context))
                PrimaryViewHolder(binding)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance; each new adapter overwrites it from the ca_cell_size_height
         * dimension, truncated to whole pixels.
         */
        var cellHeight = 80
        const val SPACER_CELL_TYPE = 0
        const val DATE_CELL_TYPE = 1
        const val SELECTED_CELL_TYPE = 2
        const val EMPTY_CELL_TYPE = 3
        const val HIGHLIGHTED_CELL_TYPE = 4
    }

    init {
        cellHeight = context.resources.getDimension(R.dimen.ca_cell_size_height).toInt()
        // The header goes into the ArrayList the caller passed in, so the caller's list also gains
        // the leading "" entry.
        if (!isFirstMonth && !isHighlightMode) {
            dateList.add(0, "")
            headerAdded = true
        }
    }
}

/*
 * Shows a row of day cells in a RecyclerView, built from a list of yyyy-MM-dd strings, plus one
 * trailing filler cell. getItemViewType picks a view type from the mode flags and the position,
 * and onCreateViewHolder maps that type to a holder. For date cells, onBindViewHolder parses the
 * date at that position and writes its day and short month name. It then sizes the cell to a fifth
 * of the width and attaches a click listener that carries the position. In week mode without
 * showSelected, the first bind inserts a blank first entry into the list.
 */
package app.flashcards2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PremiumItemClickListener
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

/**
 * The dates list is kept by reference, so the blank entry inserted in week mode also appears in
 * the caller's list; a null list makes counting and binding throw.
 */
class CalendarAdapter(
    private val context: Context,
    @JvmField var listener: IndexCallback,
    private var dates: ArrayList<String>?,
    private val width: Int,
    private val isMonthMode: Boolean,
    private val showSelected: Boolean,
    key: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Scratch value overwritten by each date cell bind; when parsing fails it keeps whatever the
     * previous bind left in it.
     */
    var selectedDate: Date? = null
    private var headerAdded = false
    /**
     * In month mode, the position that gets the type 2 cell; it stays 0, the first cell, unless
     * set.
     */
    var todayPosition = 0
    val selectedKey: String? = null
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH)

    init {
        // Converts the dimension from pixels to dp, which onBindViewHolder turns back into pixels;
        // for example 240 px at density 3.0 gives 80, and toInt drops any fraction. It writes a
        // companion field, so the last adapter built sets it for every instance.
        cellHeight = (context.resources.getDimension(R.dimen.ca_cell_size_height) /
            context.resources.displayMetrics.density).toInt()
    }

    override fun getItemCount(): Int {
        // The extra slot at index dates.size holds the type 0 filler cell.
        return dates!!.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Month mode gives 0 for the last slot, 2 for todayPosition and 1 for the rest, so 30
        // dates with todayPosition 5 give 2 at 5 and 0 at 30. With showSelected, a date equal to
        // selectedKey gets 4. Otherwise the blank first entry gets 3.
        if (isMonthMode) return if (position == dates!!.size) 0 else if (position == todayPosition) 2 else 1 else if (showSelected) return if (position == dates!!.size) 0 else if (selectedKey != null && selectedKey == dates!![position]) 4 else 1 else return if (position == 0) 3 else if (position == dates!!.size) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isMonthMode) {
            // Week mode starts with one blank leading cell
            if (!headerAdded && !showSelected) {
                // The headerAdded flag limits this to one insert per adapter; the insert shifts
                // every date up by one, so position 0 lines up with the type 3 blank cell.
                dates!!.add(0, "")
                headerAdded = true
            }
        }
        var layoutParams: RelativeLayout.LayoutParams? = null
        // Five cells share the width, so a width of 1000 gives 200 px per cell; with a width of 0
        // the params stay null.
        if (width != 0) layoutParams =
            RelativeLayout.LayoutParams(width / 5, DensityUtils.dpToPx(context, cellHeight))
        if (holder is FooterViewHolder || holder is SecondaryViewHolder) {
            try {
                // Only date cells reach this parse; the blank first entry and the filler slot bind
                // as PrimaryViewHolder.
                selectedDate = dateFormat.parse(dates!![position])
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        if (holder is FooterViewHolder) {
            if (selectedDate != null) {
                (holder.binding.IconElement as AppCompatTextView).setText(
                    SimpleDateFormat(
                        "dd",
                        java.util.Locale.ENGLISH
                    ).format(selectedDate)
                )
                (holder.binding.monthNameText as AppCompatTextView).setText(
                    SimpleDateFormat(
                        "MMM",
                        java.util.Locale.ENGLISH
                    ).format(selectedDate)
                )
            }
            holder.binding.dateContainer.setOnClickListener(
                PremiumItemClickListener(
                    this,
                    position,
                    2
                )
            )
            holder.binding.dateContainer.setLayoutParams(layoutParams)
        } else if (holder is SecondaryViewHolder) {
            if (selectedDate != null) {
                holder.binding.dateText.setText(
                    SimpleDateFormat(
                        "dd",
                        java.util.Locale.ENGLISH
                    ).format(selectedDate)
                )
                holder.binding.monthNameText.setText(
                    SimpleDateFormat(
                        "MMM",
                        java.util.Locale.ENGLISH
                    ).format(selectedDate)
                )
            }
            holder.binding.innerLayout.setOnClickListener(
                PremiumItemClickListener(
                    this,
                    position,
                    2
                )
            )
            holder.binding.innerLayout.setLayoutParams(layoutParams)
        } else if (holder is PrimaryViewHolder) {
            // Filler cells take one fifth of the width and zero height.
            val layoutParams1 = LinearLayout.LayoutParams(width / 5, 0)
            holder.binding.innerLayout.layoutParams = layoutParams1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> FooterViewHolder(DateCellBinding.inflate(LayoutInflater.from(context)))
            2 -> SecondaryViewHolder(DateSelectCellBinding.inflate(LayoutInflater.from(context)))
            4 -> PlainViewHolder(CalendarInvisibleCellBinding.inflate(LayoutInflater.from(context)))
            else -> PrimaryViewHolder(DummyItemBinding.inflate(LayoutInflater.from(context)))
        }
    }

    companion object {
        /**
         * Cell height in dp, shared by all instances; it stays 80 until an adapter's init
         * overwrites it.
         */
        var cellHeight = 80

    }
}

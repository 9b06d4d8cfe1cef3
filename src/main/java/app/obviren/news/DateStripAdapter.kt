/*
 * Shows a horizontal strip of date cells with three blank spacer items on each side, so adapter
 * position p holds dates[p - 3]. Each date string is parsed as yyyy-MM-dd and shown as the
 * two-digit day of month and the first two letters of the English weekday. The background image is
 * shown only on the cell at selectedIndex + 3. Items are sized to a seventh of availableWidth, so
 * seven fit across it. A click passes the date's index and parsed Date to onDateClick, then stores
 * the cell's adapter position in selectedPosition.
 */
package app.obviren.news

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerItemObvirenNewsDateListBinding
import app.binding.RecyclerItemObvirenNewsDateListDummyBinding
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

class DateStripAdapter(
    private val context: Context,
    private val dates: List<String>,
    private val availableWidth: Int,
    private var selectedIndex: Int,
    var onDateClick: (index: Int, date: Date, triggeredByClick: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter position (date index + 3) of the last clicked date; it stays 0 until a date is
     * clicked.
     */
    var selectedPosition = 0

    override fun getItemViewType(position: Int): Int {
        // Date cells occupy positions 3 through dates.size + 2. With 5 dates, positions 3..7 are
        // dates and 0..2 and 8..10 are spacers.
        if (position in 3..dates.size + 2) {
            return 1
        } else {
            return 0
        }
    }

    // Three spacer items pad each end of the date strip.
    override fun getItemCount(): Int {
        return dates.size + 3 + 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                // Inflated with no parent, so the root gets no layout params here;
                // onBindViewHolder sets them.
                val view = LayoutInflater.from(context).inflate(
                    R.layout.recycler_item_obviren_news_date_list_dummy,
                    null,
                    false
                )
                Objects.requireNonNull(view, "rootView")
                val binding = RecyclerItemObvirenNewsDateListDummyBinding(view, view)
                return DummyViewHolder(binding)
            }
            1 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.recycler_item_obviren_news_date_list, null, false)
                // missingId tracks the child being looked up, so the exception below names the
                // first one that is absent.
                var missingId = R.id.iv_cal_date_background
                val backgroundImage =
                    ViewBindings.findChildViewById(view, R.id.iv_cal_date_background) as AppCompatImageView?
                if (backgroundImage != null) {
                    val dateLayout = view as RelativeLayout
                    missingId = R.id.tv_cal_date
                    val dateText = ViewBindings.findChildViewById(view, R.id.tv_cal_date) as AppCompatTextView?
                    if (dateText != null) {
                        missingId = R.id.tv_cal_day
                        val dayText = ViewBindings.findChildViewById(view, R.id.tv_cal_day) as AppCompatTextView?
                        if (dayText != null) {
                            val binding = RecyclerItemObvirenNewsDateListBinding(
                                dateLayout,
                                backgroundImage,
                                dateLayout,
                                dateText,
                                dayText,
                                1
                            )
                            return DateViewHolder(binding)
                        }
                    }
                }
                // Reached only when one of the three child views is absent from the layout.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.recycler_item_obviren_news_date_list_dummy,
                    null,
                    false
                )
                Objects.requireNonNull(view, "rootView")
                val binding = RecyclerItemObvirenNewsDateListDummyBinding(view, view)
                return DummyViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateViewHolder) {
            val dateStr: String = dates[position - 3]
            // A string that fails to parse still reaches bindDate with a null Date, and bindDate
            // then sets nothing on the holder.
            val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            try {
                val date: Date? = formatter.parse(dateStr)
                bindDate(holder, date, position - 3)
            } catch (e: ParseException) {
                e.printStackTrace()
                bindDate(holder, null, position - 3)
            }

            // Example: selectedIndex 2 highlights adapter position 5, the third date, and every
            // other cell has its background hidden.
            val selectedOffset = selectedIndex + 3
            holder.binding.backgroundImage.visibility =
                if (position == selectedOffset) View.VISIBLE else View.GONE
        } else if (holder is DummyViewHolder) {
            // Spacers get a seventh of availableWidth and a height of 10 pixels, or wrap content
            // in both directions when availableWidth is 0.
            holder.binding.secondView.layoutParams = createLayoutParams(1, true)
        }
    }

    private fun bindDate(holder: DateViewHolder, date: Date?, index: Int) {
        if (date != null) {
            holder.binding.dateText.text = SimpleDateFormat("dd", Locale.ENGLISH).format(date)
            // Takes the first two letters of the full weekday name, so Wednesday becomes We.
            holder.binding.dayText.text =
                SimpleDateFormat("EEEE", Locale.ENGLISH).format(date).substring(0, 2)
            // The callback runs before selectedPosition is updated, so it still sees the previous
            // value.
            holder.binding.dateLayout.setOnClickListener { view ->
                onDateClick(index, date, true)
                selectedPosition = index + 3
            }
            holder.binding.dateLayout.layoutParams = createLayoutParams(1, false)
        }
    }

    /**
     * width multiplies one seventh of availableWidth, and the integer division happens first: 1080
     * / 7 = 154, so width 1 gives 154 pixels. light picks a fixed 10-pixel height instead of wrap
     * content.
     */
    fun createLayoutParams(width: Int, light: Boolean): ViewGroup.LayoutParams {
        if (availableWidth != 0)
            return RelativeLayout.LayoutParams(
                availableWidth / 7 * width,
                if (light) 10 else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        else
            return RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
    }

    /**
     * Holds the binding so onBindViewHolder can reach the date text, day text, background image
     * and clickable layout.
     */
    class DateViewHolder internal constructor(binding: RecyclerItemObvirenNewsDateListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        internal val binding: RecyclerItemObvirenNewsDateListBinding

        init {
            this.binding = binding
        }
    }

    class DummyViewHolder internal constructor(binding: RecyclerItemObvirenNewsDateListDummyBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        internal val binding: RecyclerItemObvirenNewsDateListDummyBinding

        init {
            this.binding = binding
        }
    }

}

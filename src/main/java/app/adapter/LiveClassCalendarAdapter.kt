/*
 * Binds a list of class entries into RecyclerView rows, each with a date badge, an icon, header
 * and detail texts and an optional action button. onCreateViewHolder inflates the row layout and
 * assembles a ProfileCardBinding3 from its child views, throwing as soon as one is missing.
 * onBindViewHolder then fills that binding from the TodayAllClassModel at the position. Date parts
 * come from shared SimpleDateFormat instances, and the header is split on '@' and styled with two
 * fonts loaded at construction. Colours and placeholders follow a night-mode flag read from shared
 * preferences on each call, and taps on the card or the button both go to onItemClick.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.adapter.TagHolder
import app.binding.ProfileCardBinding3
import app.binding.ShowMoreBinding
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.TodayAllClassModel
import `in`.quaralix.prep.utils.CustomTypefaceSpan
import `in`.quaralix.prep.views.CircularView
import java.text.SimpleDateFormat

/**
 * todayTestList is read by index on every bind and inside click listeners, so its size must match
 * what the RecyclerView was last told.
 */
class LiveClassCalendarAdapter(
    private val context: Context,
    @JvmField val todayTestList: List<TodayAllClassModel>,
    type: String,
    position: Int,
    @JvmField var onItemClick: ((TodayAllClassModel) -> Unit)?
) : RecyclerView.Adapter<TagHolder>() {
    /** The classes listed, as the row click listeners read them. */
    @JvmField
    val todayClasses: List<TodayAllClassModel> = todayTestList

    /**
     * The three output patterns give the abbreviated weekday, the zero-padded day of month and the
     * abbreviated month, all in the default locale. SimpleDateFormat keeps mutable state, and
     * these instances are used only from bind calls.
     */
    private val dayFormat= SimpleDateFormat("EEE")
    private val dateFormat= SimpleDateFormat("dd")
    private val monthFormat= SimpleDateFormat("MMM")
    /**
     * Parses classDate. A value not in year-month-day form makes parse throw, and the bind catches
     * that to show "--".
     */
    private val fullDateFormat= SimpleDateFormat("yyyy-MM-dd")
    /**
     * Both faces are loaded from assets once per adapter and are reused by every
     * CustomTypefaceSpan built while binding.
     */
    val typefaceSemibold: Typeface =
        Typeface.createFromAsset(context.assets, "fonts/SF_UI_Display_Semibold_Cyrillic.otf")
    val typefaceLight: Typeface =
        Typeface.createFromAsset(context.assets, "fonts/SF-UI-Display_Light_Cyrillic.otf")

    /**
     * An empty list yields no rows; otherwise there is one row per entry.
     */
    override fun getItemCount(): Int =
        if (!todayTestList.isNullOrEmpty()) {
            todayTestList.size
        } else {
            0
        }

    /**
     * Fills every part of the row on each call, because a recycled holder still carries the
     * previous item's state wherever a value is set conditionally.
     */
    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        try {
            // The upper divider is hidden on the first row and the lower one on the last, so a
            // single-row list shows neither. Both are set either way because holders are reused.
            if(position==0){
                holder.binding.dividerThree.visibility = View.GONE
            }else{
                holder.binding.dividerThree.visibility = View.VISIBLE
            }
            if(position==todayTestList.size-1){
                holder.binding.dividerOne.visibility = View.GONE
            }else{
                holder.binding.dividerOne.visibility = View.VISIBLE
            }
            // A non-empty classDate shows the badge and the bottom layout. An empty one makes them
            // INVISIBLE so the row keeps its space, and clears the texts so no earlier date
            // remains.
            if(todayTestList[position].classDate.length>0){
                (holder.binding.actionHeaderBinding.cardView as View).visibility=View.VISIBLE
                holder.binding.bottomLayout.visibility=View.VISIBLE
                try {

                    todayTestList[position].classDate?.let {
                        // The date is parsed once and formatted three ways, giving the month
                        // abbreviation, the two-digit day and the weekday abbreviation for the
                        // badge.
                        val date = fullDateFormat.parse(it)
                        (holder.binding.actionHeaderBinding.viewMoreLayout as TextView).text = monthFormat.format(date)
                        (holder.binding.actionHeaderBinding.showMoreIcon as TextView).text = dateFormat.format(date)
                        (holder.binding.actionHeaderBinding.showMoreText as TextView).text = dayFormat.format(date)
                    }
                }catch (e: Exception){
                    // If parsing fails, all three badge texts become "--" rather than keeping
                    // earlier values.
                    e.printStackTrace()
                    (holder.binding.actionHeaderBinding.viewMoreLayout as TextView).text = "--"
                    (holder.binding.actionHeaderBinding.showMoreIcon as TextView).text = "--"

                    (holder.binding.actionHeaderBinding.showMoreText as TextView).text = "--"
                }
            }else{
                (holder.binding.actionHeaderBinding.cardView as View).visibility=View.INVISIBLE
                holder.binding.bottomLayout.visibility=View.INVISIBLE
                (holder.binding.actionHeaderBinding.viewMoreLayout as TextView).text = ""

                (holder.binding.actionHeaderBinding.showMoreIcon as TextView).text = ""

                (holder.binding.actionHeaderBinding.showMoreText as TextView).text = ""

            }
            // A name beginning with ic_ is looked up as a drawable in the app package and Glide
            // loads that resource id. Any other value goes to Glide as a URL or path, and the
            // placeholder matches night mode.
            todayTestList[position].classIcon?.let {
                if(it.startsWith("ic_")){
                    if(isNightMode()){
                        Glide.with(context)
                            .load(context.resources.getIdentifier(it, "drawable", context.packageName))
                            .placeholder(R.drawable.ic_placeholder_square_night).into(holder.binding.imageView)
                    }else {
                        Glide.with(context)
                            .load(context.resources.getIdentifier(it, "drawable", context.packageName))
                            .placeholder(R.drawable.ic_placeholder_square).into(holder.binding.imageView)
                    }
                }else{
                    if (isNightMode()) {
                        Glide.with(context).load(it).placeholder(R.drawable.ic_placeholder_square_night).into(holder.binding.imageView)
                    } else {
                        Glide.with(context).load(it).placeholder(R.drawable.ic_placeholder_square).into(holder.binding.imageView)
                    }
                }
            }
            todayTestList[position].classInfo?.let {
                holder.binding.labelTwo.text = it
            }
            todayTestList[position].classHeader?.let {
                // FROM_HTML_MODE_LEGACY exists only from API 24, so older releases use the
                // one-argument form.
                val converted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(it)
                }


                try {
                    // The header needs an '@' between two parts. With none, index 1 throws and the
                    // catch shows the whole text instead, and only the first two parts are used.
                    // split returns plain strings, so styling from the HTML is lost. Example:
                    // "Maths@ 10 AM" gives label1 "Maths" (5 chars) and label2 " 10 AM" (6 chars),
                    // shown as "Maths- 10 AM". The light face covers 0..5 and the semibold face
                    // covers 5..12, which takes in the dash and label2.
                    val inputString1 = converted.split("@")
                var label1=inputString1[0]
                var label2=inputString1[1]
                val s = SpannableString(label1+"-"+label2)

                s.setSpan(
                    CustomTypefaceSpan(
                        "", typefaceLight
                    ), 0,label1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                s.setSpan(
                    CustomTypefaceSpan(
                        "", typefaceSemibold
                    ), label1.length,label1.length+label2.length+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.labelFive.text =  s
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The fallback shows the converted text unstyled, with every '@' turned into
                    // '-'.
                    holder.binding.labelFive.text = converted.toString().replace("@","-")
                }
            }

            todayTestList[position].classtitle?.let {
                holder.binding.labelFour.text = it
            }
            todayTestList[position].classDescription?.let {
                holder.binding.labelThree.text = it
            }
            todayTestList[position].classDuration?.let {
                holder.binding.labelOne.text = it
            }
            // The button is hidden on every bind. It is shown only for button types 1 to 3 with
            // non-null text, so any other type leaves it hidden.
            holder.binding.actionButton.visibility = View.INVISIBLE
            when{
                // Type 1 gets a blue-bordered background, with white text in night mode and black
                // text otherwise.
                todayTestList[position].classButtonType==1->{
                    todayTestList[position].classButtonText?.let {
                        holder.binding.actionButton.visibility = View.VISIBLE
                        holder.binding.actionButton.text=it
                        holder.binding.actionButton.setBackgroundResource(R.drawable.border_blue_white_bg)

                        if (isNightMode()) {
                            holder.binding.actionButton.setTextColor(
                                context.resources.getColor(R.color.const_white)
                            )
                        } else {
                            holder.binding.actionButton.setTextColor(
                                context.resources.getColor(R.color.const_black)
                            )
                        }
                    }
                }
                // Type 2 gets a green outline and green text in both modes.
                todayTestList[position].classButtonType==2->{
                    todayTestList[position].classButtonText?.let {
                        holder.binding.actionButton.visibility = View.VISIBLE
                        holder.binding.actionButton.text=it
                        holder.binding.actionButton.setBackgroundResource(R.drawable.green_outline)
                        holder.binding.actionButton.setTextColor(
                            context.resources.getColor(R.color.const_live_button_green)
                        )


                    }
                }
                // Type 3 gets a grey rounded border, with the text colour following night mode.
                todayTestList[position].classButtonType==3->{
                    todayTestList[position].classButtonText?.let {
                        holder.binding.actionButton.visibility = View.VISIBLE
                        holder.binding.actionButton.text=it
                        holder.binding.actionButton.setBackgroundResource(R.drawable.round_gray_border_button)
                        if (isNightMode()) {
                            holder.binding.actionButton.setTextColor(
                                context.resources.getColor(R.color.const_white)
                            )
                        } else {
                            holder.binding.actionButton.setTextColor(
                                context.resources.getColor(R.color.const_black)
                            )
                        }
                    }
                }
            }

            // The card and the button report the same item. position is captured at bind time,
            // while onItemClick is read at tap time, so a callback set later is still used and a
            // null one ignores the tap.
            holder.binding.cardView.setOnClickListener {
                onItemClick?.let { it1 -> it1(todayTestList[position]) }
            }
            holder.binding.actionButton.setOnClickListener {
                onItemClick?.let { it1 -> it1(todayTestList[position]) }
            }


        }catch (e: Exception){
            // Any exception is printed, and the remaining steps for this row are skipped.
            e.printStackTrace()
        }

    }

    /**
     * Inflates the row without a parent and builds the binding by hand. Each required child is
     * found by id, and a missing one ends in missingView. The three date texts are searched inside
     * calendar_layout, which must be a CardView, and the casts require the root to be a
     * LinearLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.recycler_item_live_class_calender_row, null, false)
        val actionButton = ViewBindings.findChildViewById(view, R.id.btn_today) as AppCompatButton?
            ?: missingView(view, R.id.btn_today)
        val calendarLayout = ViewBindings.findChildViewById(view, R.id.calendar_layout) as View?
            ?: missingView(view, R.id.calendar_layout)
        val calendarCard = calendarLayout as CardView
        val dateText = ViewBindings.findChildViewById(calendarLayout, R.id.tv_date_cal_txt) as AppCompatTextView?
            ?: missingView(calendarLayout, R.id.tv_date_cal_txt)
        val monthText = ViewBindings.findChildViewById(calendarLayout, R.id.tv_month_cal_txt) as AppCompatTextView?
            ?: missingView(calendarLayout, R.id.tv_month_cal_txt)
        val weekText = ViewBindings.findChildViewById(calendarLayout, R.id.tv_week_cal_txt) as AppCompatTextView?
            ?: missingView(calendarLayout, R.id.tv_week_cal_txt)
        val calendarBinding = ShowMoreBinding(calendarCard, calendarCard, dateText, monthText, weekText, 1)
        val circularView = ViewBindings.findChildViewById(view, R.id.ccv_button) as CircularView?
            ?: missingView(view, R.id.ccv_button)
        val itemCard = ViewBindings.findChildViewById(view, R.id.cv_item_data) as CardView?
            ?: missingView(view, R.id.cv_item_data)
        val sessionImage = ViewBindings.findChildViewById(view, R.id.iv_session_type_image) as AppCompatImageView?
            ?: missingView(view, R.id.iv_session_type_image)
        val timeBase = ViewBindings.findChildViewById(view, R.id.ll_time_base) as LinearLayout?
            ?: missingView(view, R.id.ll_time_base)
        val circleIndicator = ViewBindings.findChildViewById(view, R.id.rl_circle_indicator) as RelativeLayout?
            ?: missingView(view, R.id.rl_circle_indicator)
        val timeLeftText = ViewBindings.findChildViewById(view, R.id.tv_session_time_left) as AppCompatTextView?
            ?: missingView(view, R.id.tv_session_time_left)
        val sessionTypeText = ViewBindings.findChildViewById(view, R.id.tv_session_type) as AppCompatTextView?
            ?: missingView(view, R.id.tv_session_type)
        val timeText = ViewBindings.findChildViewById(view, R.id.tv_time_txt) as AppCompatTextView?
            ?: missingView(view, R.id.tv_time_txt)
        val titleText = ViewBindings.findChildViewById(view, R.id.tv_title) as AppCompatTextView?
            ?: missingView(view, R.id.tv_title)
        val titleHeadText = ViewBindings.findChildViewById(view, R.id.tv_title_head) as AppCompatTextView?
            ?: missingView(view, R.id.tv_title_head)
        val bottomStrip = ViewBindings.findChildViewById(view, R.id.view_bottom_strip) as View?
            ?: missingView(view, R.id.view_bottom_strip)
        val middleStrip = ViewBindings.findChildViewById(view, R.id.view_middle_strip) as View?
            ?: missingView(view, R.id.view_middle_strip)
        val topStrip = ViewBindings.findChildViewById(view, R.id.view_topstrip) as View?
            ?: missingView(view, R.id.view_topstrip)
        val binding=ProfileCardBinding3(
            view as LinearLayout, actionButton, calendarBinding, circularView, itemCard, sessionImage,
            timeBase, circleIndicator, timeLeftText, sessionTypeText, timeText, titleText,
            titleHeadText, bottomStrip, middleStrip, topStrip
        )
        return TagHolder(binding)
    }

    /**
     * Reads the nightmode flag from the LoginPref preferences, returning false when unset. It is
     * called during each bind, so a changed setting appears on the next bind.
     */
    private fun isNightMode(): Boolean {
        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        return sharedPreferences.getBoolean("nightmode", false)
    }

    // Fails the way a view binding does when a required child view is absent
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}

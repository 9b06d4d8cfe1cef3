/*
 * Renders a list of live-course sessions, where each row is a positional list of values rather
 * than a typed model. Binding reads fixed indexes: 1, 2 and 5 are HTML for the title, detail and
 * action text, 4 is an image name, 6 is a time-left string, 8 is a button label and 9 is a numeric
 * status that picks the button style. Row taps and button taps go to ItemClickListener and
 * ItemActionClickListener with this adapter and the row index. Night mode is read from the
 * LoginPref preferences each time a themed element is styled.
 */
package app.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.adapter.ScoreHolder
import app.binding.ButtonGridBinding
import app.currentaffairs3.ItemClickListener
import app.ui.listeners2.ItemActionClickListener
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * sessionList rows need at least ten elements, because binding reads index 9. A shorter row throws
 * inside the bind's try block, which only logs the error, so that row stays partly bound with
 * values left from a recycled view.
 */
class LiveSessionAdapter(
    val context: Context,
    val sessionList: List<List<Any>>,
    notesmodual: String?,
    var onItemClick: (Int, List<Any>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        LargeDataHandler.getInstance()?.liveCourseDetailsModel
    }

    override fun getItemCount(): Int {
        return try {
            // Returns 0 for an empty list and its size otherwise; any exception is logged and
            // treated as an empty list.
            if (sessionList.isNotEmpty()) sessionList.size else 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * The whole bind sits in one try block, so a bad value such as a missing index or a
     * non-numeric status stops binding at that point, logs the stack trace and leaves the
     * remaining views as they were.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val sessionHolder = holder as ScoreHolder
        try {
            // Alternate row background colors
            if (i % 2 == 1) {
                // Example: rows 1, 3 and 5 get row_bg and rows 0, 2 and 4 get card_background,
                // which gives a striped list.
                sessionHolder.binding.section.setBackgroundColor(context.resources.getColor(R.color.row_bg))
            } else {
                sessionHolder.binding.section.setBackgroundColor(context.resources.getColor(R.color.card_background))
            }
            val title = sessionList[i][1]
            // Null values skip the update; on API 24 and above the flags value 0 is
            // FROM_HTML_MODE_LEGACY.
            if (title != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    sessionHolder.binding.titleText.text = Html.fromHtml(title.toString(), 0)
                } else {
                    sessionHolder.binding.titleText.text = Html.fromHtml(title.toString())
                }
            }
            val subtitle = sessionList[i][2]
            if (subtitle != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    sessionHolder.binding.detailText.text = Html.fromHtml(subtitle.toString(), 0)
                } else {
                    sessionHolder.binding.detailText.text = Html.fromHtml(subtitle.toString())
                }
            }
            val detail = sessionList[i][5]
            if (detail != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    sessionHolder.binding.actionText.text = Html.fromHtml(detail.toString(), 0)
                } else {
                    sessionHolder.binding.actionText.text = Html.fromHtml(detail.toString())
                }
            }
            // Names starting with "ic_" are bundled drawables, anything else is loaded as a URL
            val imageName = sessionList[i][4].toString()
            // getIdentifier looks the name up among this package's drawables and returns 0 when no
            // such drawable exists.
            if (imageName.startsWith("ic_")) {
                val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                // The placeholder shown while loading follows the nightmode flag, falling back to
                // the day variant when the flag is absent.
                if (sharedPreferences.getBoolean("nightmode", false)) {
                    Glide.with(context)
                        .load(context.resources.getIdentifier(imageName, "drawable", context.packageName))
                        .placeholder(R.drawable.ic_placeholder_square_night)
                        .into(sessionHolder.binding.image)
                } else {
                    Glide.with(context)
                        .load(context.resources.getIdentifier(imageName, "drawable", context.packageName))
                        .placeholder(R.drawable.ic_placeholder_square)
                        .into(sessionHolder.binding.image)
                }
            } else {
                // The URL branch makes the same placeholder choice as the drawable branch.
                val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                if (sharedPreferences.getBoolean("nightmode", false)) {
                    Glide.with(context)
                        .load(imageName)
                        .placeholder(R.drawable.ic_placeholder_square_night)
                        .into(sessionHolder.binding.image)
                } else {
                    Glide.with(context)
                        .load(imageName)
                        .placeholder(R.drawable.ic_placeholder_square)
                        .into(sessionHolder.binding.image)
                }
            }
            val timeLeft = sessionList[i][6]
            // A null value leaves footer visibility as the recycled view had it. An empty string
            // hides the footer and its text, and any other value is shown through toString.
            if (timeLeft != null) {
                if (timeLeft != "") {
                    sessionHolder.binding.footer.visibility = View.VISIBLE
                    sessionHolder.binding.subtitleText.visibility = View.VISIBLE
                    sessionHolder.binding.subtitleText.text = timeLeft.toString()
                } else {
                    sessionHolder.binding.footer.visibility = View.GONE
                    sessionHolder.binding.subtitleText.visibility = View.GONE
                }
            }
            val status = sessionList[i][9]
            if (status != null && status != "") {
                // A null label keeps the previous button text, though the status style below is
                // still applied.
                val buttonLabel = sessionList[i][8]
                if (buttonLabel != null) {
                    sessionHolder.binding.button.text = buttonLabel.toString()
                }
                // Button style depends on the session status code
                when (status.toString().toDouble().toInt()) {
                    // Status goes through Double, so 2 and "2.0" both select case 2 and 2.9
                    // truncates to 2, while non-numeric text throws and ends the bind. Codes other
                    // than 1, 2 and 3 keep the button's previous background and text color.
                    1 -> {
                        sessionHolder.binding.button.setBackgroundResource(R.drawable.border_blue_white_bg)
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            sessionHolder.binding.button.setTextColor(context.resources.getColor(R.color.const_white))
                        } else {
                            sessionHolder.binding.button.setTextColor(context.resources.getColor(R.color.const_black))
                        }
                    }
                    // Unlike 1 and 3, the green style ignores night mode.
                    2 -> {
                        sessionHolder.binding.button.setBackgroundResource(R.drawable.green_outline)
                        sessionHolder.binding.button.setTextColor(context.resources.getColor(R.color.const_live_button_green))
                    }
                    3 -> {
                        sessionHolder.binding.button.setBackgroundResource(R.drawable.round_gray_border_button)
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            sessionHolder.binding.button.setTextColor(context.resources.getColor(R.color.const_white))
                        } else {
                            sessionHolder.binding.button.setTextColor(context.resources.getColor(R.color.const_black))
                        }
                    }
                }
            }
            // Listeners are created on every bind and capture the row index i, so they stay
            // correct only while rows are rebound after moves; the trailing 1 is passed to both
            // listeners unchanged.
            sessionHolder.binding.section.setOnClickListener(ItemClickListener(this, i, 1))
            sessionHolder.binding.button.setOnClickListener(ItemActionClickListener(this, i, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Views are looked up one by one, with missingId updated before each lookup so the thrown
     * exception names the first absent view. The root must be a LinearLayout, and it is passed
     * twice to ButtonGridBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_live_row_all_sessions, null, false)
        var missingId = R.id.btn_previous
        val previousButton = ViewBindings.findChildViewById(view, R.id.btn_previous) as AppCompatButton?
        if (previousButton != null) {
            missingId = R.id.btn_today
            val todayButton = ViewBindings.findChildViewById(view, R.id.btn_today) as AppCompatButton?
            if (todayButton != null) {
                missingId = R.id.btn_upcoming
                val upcomingButton = ViewBindings.findChildViewById(view, R.id.btn_upcoming) as AppCompatButton?
                if (upcomingButton != null) {
                    missingId = R.id.iv_session_type_image
                    val sessionTypeImage =
                        ViewBindings.findChildViewById(view, R.id.iv_session_type_image) as AppCompatImageView?
                    if (sessionTypeImage != null) {
                        missingId = R.id.ll_session_base_layout
                        val sessionBaseLayout =
                            ViewBindings.findChildViewById(view, R.id.ll_session_base_layout) as LinearLayout?
                        if (sessionBaseLayout != null) {
                            val rootLayout = view as LinearLayout
                            missingId = R.id.ll_time_base
                            val timeBaseLayout = ViewBindings.findChildViewById(view, R.id.ll_time_base) as LinearLayout?
                            if (timeBaseLayout != null) {
                                missingId = R.id.tv_header
                                val headerText = ViewBindings.findChildViewById(view, R.id.tv_header) as AppCompatTextView?
                                if (headerText != null) {
                                    missingId = R.id.tv_session_time_left
                                    val timeLeftText =
                                        ViewBindings.findChildViewById(view, R.id.tv_session_time_left) as AppCompatTextView?
                                    if (timeLeftText != null) {
                                        missingId = R.id.tv_session_time_text
                                        val timeText =
                                            ViewBindings.findChildViewById(view, R.id.tv_session_time_text) as AppCompatTextView?
                                        if (timeText != null) {
                                            missingId = R.id.tv_session_type
                                            val typeText =
                                                ViewBindings.findChildViewById(view, R.id.tv_session_type) as AppCompatTextView?
                                            if (typeText != null) {
                                                val binding = ButtonGridBinding(
                                                    rootLayout, previousButton, todayButton, upcomingButton,
                                                    sessionTypeImage, sessionBaseLayout, rootLayout, timeBaseLayout,
                                                    headerText, timeLeftText, timeText, typeText
                                                )
                                                // The holder wraps the binding so onBindViewHolder
                                                // can reach the named views through
                                                // sessionHolder.binding.
                                                return ScoreHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup fails, which means the layout file and this binding code
        // disagree about which views exist.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

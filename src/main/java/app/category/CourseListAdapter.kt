/*
 * Shows CoursesModel rows in a RecyclerView, each with an HTML heading, an optional HTML
 * description, an icon loaded by Glide and a border that marks the selected row.
 * onCreateViewHolder inflates the row layout and checks its child views into a ContainerBinding2.
 * onBindViewHolder fills that binding from courseList and attaches a ButtonCallback carrying the
 * row position. selectedPosition, set through setSelectedPosition, decides the highlight and
 * redraws every row, while updateCourses replaces the whole list. The nightmode flag in the
 * LoginPref preferences is read on each bind to pick the placeholder images.
 */
package app.category

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding2
import app.events.EventCallback
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.CoursesModel

/**
 * courseList is changed in place by updateCourses, so any caller holding the same list object sees
 * it cleared and refilled.
 */
class CourseListAdapter(
    var courseList: MutableList<CoursesModel>,
    private val context: Context,
    val listener: EventCallback?
) : RecyclerView.Adapter<CourseViewHolder>() {

    /**
     * -1 means no row has been picked yet; in that state the highlight comes from each item's own
     * selected field instead.
     */
    var selectedPosition:Int = -1
        private set

    override fun getItemCount():Int {
        return if (courseList.isNotEmpty()) courseList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType:Int): CourseViewHolder {

        // With a null parent, the root's layout_ attributes from the XML are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_courses_list, null, false)
        // missingId always holds the ID currently being looked up, so when a lookup returns null
        // the exception below names that exact view.
        var missingId = R.id.cv_parent
        val cvParent = ViewBindings.findChildViewById(view, R.id.cv_parent) as CardView?
        if (cvParent != null) {
            missingId = R.id.iv_category
            val ivCategory = ViewBindings.findChildViewById(view, R.id.iv_category) as AppCompatImageView?
            if (ivCategory != null) {
                // The root itself must be a LinearLayout; any other root type throws
                // ClassCastException here.
                val layout = view as LinearLayout
                missingId = R.id.tv_category
                val tvCategory = ViewBindings.findChildViewById(view, R.id.tv_category) as AppCompatTextView?
                if (tvCategory != null) {
                    missingId = R.id.tv_category_desc
                    val tvCategoryDesc = ViewBindings.findChildViewById(view, R.id.tv_category_desc) as AppCompatTextView?
                    if (tvCategoryDesc != null) {
                        val binding = ContainerBinding2(layout, cvParent, ivCategory, layout, tvCategory, tvCategoryDesc, 1)
                        return CourseViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position:Int) {
        try {
            var bool = true
            // A row is highlighted when no explicit selection exists and its selected field is
            // non-blank, or when its position equals selectedPosition. With selectedPosition -1,
            // every row with a non-blank selected value is blue; after setSelectedPosition(4),
            // only row 4 is blue.
            if (!courseList[position].selected.isNullOrBlank() && selectedPosition == -1) {
                bool = true
            } else if (selectedPosition != -1 && selectedPosition == position) {
                bool = true
            } else bool = false

            if (bool){
                (holder.binding.first as View).background = context.resources.getDrawable(R.drawable.border_blue_courses)
            }
            else {
                (holder.binding.first as View).background = context.resources.getDrawable(R.drawable.border_transparent_courses)
            }
            val heading = courseList[position].heading
            if(heading != null) {
                // API 24 and above need the flag argument; older releases only have the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    (holder.binding.fourth as AppCompatTextView).text = Html.fromHtml(heading, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    (holder.binding.fourth as AppCompatTextView).text = Html.fromHtml(heading)
                }
            }

            val icon = courseList[position].icon
            if (icon != null) {
                // Icons named with the ic_ prefix are looked up as drawable resources in the app's
                // own package, and the resulting ID is what Glide loads.
                if (icon.startsWith("ic_")) {
                    val uri: Int = context.resources.getIdentifier(
                        icon,
                        "drawable",
                        context.packageName
                    )

                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    // The night flag only switches the placeholder and error images, not the icon
                    // itself.
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context)
                            .load(uri)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(holder.binding.second as AppCompatImageView)
                    } else {
                        Glide.with(context)
                            .load(uri)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .error(R.drawable.ic_image_placeholder)
                            .into(holder.binding.second as AppCompatImageView)
                    }
                } else {

                    // Any other icon value is handed to Glide as a string.
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false))
                        Glide
                            .with(context)
                            .load(icon)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(holder.binding.second as AppCompatImageView)
                    else
                        Glide
                            .with(context)
                            .load(icon)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .error(R.drawable.ic_image_placeholder)
                            .into(holder.binding.second as AppCompatImageView)
                }
            }

            val description = courseList[position].description
            if(description != null) {
                (holder.binding.fifth as View).visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    (holder.binding.fifth as AppCompatTextView).text = Html.fromHtml(
                        description,
                        Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    (holder.binding.fifth as AppCompatTextView).text = Html.fromHtml(description)
                }

            }
            // A blank but non-null description has its text set above and is still hidden here; a
            // null one skips the block above and is hidden here.
            if (courseList[position].description.isNullOrBlank())
                (holder.binding.fifth as View).visibility = View.GONE

            // The click handler gets this adapter, the row position and action code 0.
            holder.binding.first.setOnClickListener(ButtonCallback(this, position, 0))
        } catch (e: Exception) {
            // Any failure while binding is only printed, so the row can be left partly filled.
            e.printStackTrace()
        }
    }

    /**
     * updatedCourses must not be courseList itself, since clear() would empty it before addAll
     * copies anything.
     */
    fun updateCourses(updatedCourses: List<CoursesModel>) {
        courseList.clear()
        notifyDataSetChanged()
        courseList.addAll(updatedCourses)
        // After the clear has been reported, the new items are reported as inserted from position
        // 0, one per element of updatedCourses.
        notifyItemRangeInserted(0, updatedCourses.size)
    }

    fun setSelectedPosition(selectedPosition:Int) {
        // A full redraw is needed because both the old and the new highlighted rows must rebind.
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}

/*
 * Binds a list of SkvCoursesModel into course rows, each with a title, a badge image, up to three
 * status slots and a nested RecyclerView of pointers shown by SkvFeatureAdapter.
 * onCreateViewHolder inflates the row layout, looks up each required child by ID and wraps them in
 * an ImageGridBinding; CourseViewHolder then gives the nested list a vertical layout manager once.
 * onBindViewHolder fills the views from the model at that position, picks day or night
 * placeholders from the "nightmode" flag in "LoginPref" preferences, and routes taps on the nested
 * list and on container2 to NavigationController with the course's action.
 */
package app.mideza

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageGridBinding
import app.dialogs2.RecyclerItemTouchListener
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.tortera.SkvCoursesModel
import com.google.gson.Gson
import navigation.NavigationController
import org.json.JSONException
import org.json.JSONObject
import androidx.viewbinding.ViewBindings

/**
 * courseList is read on every bind and again on every later click, so a position means the right
 * course only while the list keeps the order it had when the rows were bound.
 */
class CourseListAdapter(
    val context: Context,
    val courseList: List<SkvCoursesModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The empty check gives the same result as size alone: 0 for an empty list, otherwise the
     * count, so 4 courses give 4 rows.
     */
    override fun getItemCount() = if (courseList.isEmpty()) 0 else courseList.size

    /**
     * Fields are only overwritten when data is present, except the title, which is cleared when
     * null. A status other than "0" or "1" leaves what the recycled holder last showed. Any
     * exception here is printed and ends
     * binding of this row early.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only CourseViewHolder; it sits outside
        // the try, so any other holder type would throw a ClassCastException out of this method.
        val viewHolder = holder as CourseViewHolder
        try {
            viewHolder.binding.detailText.text = courseList[position].title ?: ""
            // A new SkvFeatureAdapter is built on every bind and replaces the one a recycled
            // holder had, so the nested list shows this course's pointersList.
            viewHolder.binding.recycler.adapter = SkvFeatureAdapter(context, courseList[position].pointersList)
            val imagePath = courseList[position].img
            // The safe call yields null for a missing img, and null == true is false, so a null
            // path takes the else branch and reaches Glide as null.
            if (imagePath?.startsWith("ic_") == true) {
                // The night-mode flag is read from "LoginPref" on every bind and defaults to
                // false, which selects the day placeholders.
                val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                // Both branches load the same resource; only the placeholder and error drawables
                // differ between night and day.
                if (sharedPreferences.getBoolean("nightmode", false)) {
                    // getIdentifier searches this package's drawables by name and returns 0 when
                    // none matches, so "ic_math" with no ic_math drawable gives 0.
                    val res: Int = context.getResources().getIdentifier(imagePath, "drawable", context.getPackageName())
                    Glide.with(context)
                        .load(res)
                        .placeholder(R.drawable.ic_placeholder_square_night)
                        .error(R.drawable.ic_placeholder_square_night)
                        .override(viewHolder.binding.badge.width, viewHolder.binding.badge.height)
                        .centerCrop()
                        .into(viewHolder.binding.badge)
                } else {
                    val res: Int = context.getResources()
                        .getIdentifier(imagePath, "drawable", context.getPackageName())
                    Glide.with(context)
                        .load(res)
                        .placeholder(R.drawable.ic_placeholder_square)
                        .override(viewHolder.binding.badge.width, viewHolder.binding.badge.height)
                        .centerCrop()
                        .error(R.drawable.ic_placeholder_square)
                        .into(viewHolder.binding.badge)
                }

            } else {
                val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                if (sharedPreferences.getBoolean("nightmode", false)) {
                    // Any other value, such as a URL string, is passed to Glide unchanged as the
                    // load model.
                    Glide.with(context).load(imagePath)
                        .override(viewHolder.binding.badge.width, viewHolder.binding.badge.height)
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder_square_night)
                        .error(R.drawable.ic_placeholder_square_night)
                        .into(viewHolder.binding.badge)
                } else {
                    Glide.with(context).load(imagePath)
                        .override(viewHolder.binding.badge.width, viewHolder.binding.badge.height)
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder_square)
                        .error(R.drawable.ic_placeholder_square)
                        .into(viewHolder.binding.badge)
                }
            }

            // Qualifiers 0, 1 and 2 fill three fixed slots: actionText with icon, titleText with
            // image, and subtitleText with imageAlt. A list with fewer entries than a slot's index
            // leaves that slot as it was.
            courseList[position].qualifiers?.let {
                courseList[position].qualifiers?.getOrNull(0)?.let {

                    viewHolder.binding.actionText.text = it.title
                    // Status is compared as text: "0" greys the label to #c4c4c4 and hides the
                    // icon, while "1" colours it #26B203 and shows it.
                    if (it.status?.equals("0") == true) {
                        viewHolder.binding.actionText.setTextColor(Color.parseColor("#c4c4c4"))
                        // GONE also frees the icon's space in the layout, unlike INVISIBLE.
                        viewHolder.binding.icon.visibility = View.GONE
                    } else if (it.status?.equals("1") == true) {
                        viewHolder.binding.actionText.setTextColor(Color.parseColor("#26B203"))
                        viewHolder.binding.icon.visibility = View.VISIBLE
                    }
                    val iconPath = it.icon
                    // Only an icon beginning with "ic_" is resolved as a drawable name; every
                    // other value is loaded by Glide as given.
                    if (iconPath?.startsWith("ic_") == true) {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            val res: Int = context.getResources()
                                .getIdentifier(iconPath, "drawable", context.getPackageName())
                            // Icons are loaded without override or centerCrop, unlike the badge,
                            // so Glide sizes them to the target view.
                            Glide.with(context).load(res)
                                .placeholder(R.drawable.ic_placeholder_square_night)
                                .error(R.drawable.ic_placeholder_square_night)
                                .into(viewHolder.binding.icon)
                        } else {
                            val res: Int = context.getResources()
                                .getIdentifier(iconPath, "drawable", context.getPackageName())
                            Glide.with(context).load(res)
                                .placeholder(R.drawable.ic_placeholder_square)
                                .error(R.drawable.ic_placeholder_square)
                                .into(viewHolder.binding.icon)
                        }
                    } else {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context).load(iconPath)
                                .placeholder(R.drawable.ic_placeholder_square_night)
                                .error(R.drawable.ic_placeholder_square_night)
                                .into(viewHolder.binding.icon)
                        } else {
                            Glide.with(context).load(iconPath)
                                .placeholder(R.drawable.ic_placeholder_square)
                                .error(R.drawable.ic_placeholder_square)
                                .into(viewHolder.binding.icon)
                        }
                    }

                }
            }

            // Qualifier 1 follows the same pattern as the first slot: its status sets titleText's
            // colour and image's visibility, and its icon loads into image.
            courseList[position].qualifiers?.let {
                courseList[position].qualifiers?.getOrNull(1)?.let {
                    viewHolder.binding.titleText.text = it.title
                    if (it.status?.equals("0") == true) {
                        viewHolder.binding.titleText.setTextColor(Color.parseColor("#c4c4c4"))
                        viewHolder.binding.image.visibility = View.GONE
                    } else if (it.status?.equals("1") == true) {
                        viewHolder.binding.titleText.setTextColor(Color.parseColor("#26B203"))
                        viewHolder.binding.image.visibility = View.VISIBLE
                    }
                    val iconPath = it.icon

                    if (iconPath?.startsWith("ic_") == true) {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            val res: Int = context.getResources()
                                .getIdentifier(iconPath, "drawable", context.getPackageName())
                            Glide.with(context).load(res)
                                .placeholder(R.drawable.ic_placeholder_square_night)
                                .error(R.drawable.ic_placeholder_square_night)
                                .into(viewHolder.binding.image)
                        } else {
                            val res : Int = context.getResources()
                                .getIdentifier(iconPath, "drawable", context.getPackageName())
                            Glide.with(context).load(res)
                                .placeholder(R.drawable.ic_placeholder_square)
                                .error(R.drawable.ic_placeholder_square)
                                .into(viewHolder.binding.image)
                        }
                    } else {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if(sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context).load(iconPath)
                                .placeholder(R.drawable.ic_placeholder_square_night)
                                .error(R.drawable.ic_placeholder_square_night)
                                .into(viewHolder.binding.image)
                        } else {
                            Glide.with(context).load(iconPath)
                                .placeholder(R.drawable.ic_placeholder_square)
                                .error(R.drawable.ic_placeholder_square)
                                .into(viewHolder.binding.image)
                        }
                    }
                }
            }

            // Qualifier 2 drives subtitleText and imageAlt in the same way.
            courseList[position].qualifiers?.let {
                courseList[position].qualifiers?.getOrNull(2)?.let {
                    viewHolder.binding.subtitleText.text = it.title
                    if (it.status?.equals("0") == true) {
                        viewHolder.binding.subtitleText.setTextColor(Color.parseColor("#c4c4c4"))
                        viewHolder.binding.imageAlt.visibility = View.GONE
                    } else if (it.status?.equals("1") == true) {
                        viewHolder.binding.subtitleText.setTextColor(Color.parseColor("#26B203"))
                        viewHolder.binding.imageAlt.visibility = View.VISIBLE
                    }
                    val iconPath = it.icon
                    if (iconPath?.startsWith("ic_") == true) {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            val res: Int = context.getResources()
                                .getIdentifier(iconPath, "drawable", context.getPackageName())
                            Glide.with(context).load(res)
                                .placeholder(R.drawable.ic_placeholder_square_night)
                                .error(R.drawable.ic_placeholder_square_night)
                                .into(viewHolder.binding.imageAlt)
                        } else {
                            val res: Int = context.getResources()
                                .getIdentifier(iconPath, "drawable", context.getPackageName())
                            Glide.with(context).load(res)
                                .placeholder(R.drawable.ic_placeholder_square)
                                .error(R.drawable.ic_placeholder_square)
                                .into(viewHolder.binding.imageAlt)
                        }
                    } else {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if(sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context).load(iconPath)
                                .placeholder(R.drawable.ic_placeholder_square_night)
                                .error(R.drawable.ic_placeholder_square_night)
                                .into(viewHolder.binding.imageAlt)
                        } else {
                            Glide.with(context).load(iconPath)
                                .placeholder(R.drawable.ic_placeholder_square)
                                .error(R.drawable.ic_placeholder_square)
                                .into(viewHolder.binding.imageAlt)
                        }
                    }
                }
            }
            (viewHolder.binding.recycler.getTag(R.id.rv_course_list) as? RecyclerView.OnItemTouchListener)
                ?.let { viewHolder.binding.recycler.removeOnItemTouchListener(it) }
            // The listener stored under the rv_course_list tag on an earlier bind has just been
            // removed, so a recycled holder keeps a single touch listener. Without that step,
            // every rebind would add another one, and one tap would navigate once per listener,
            // some of them for old positions.
            val touchListener = RecyclerItemTouchListener(
                context,
                viewHolder.binding.recycler,
                CourseItemListener(this, position)
            )
            viewHolder.binding.recycler.addOnItemTouchListener(touchListener)
            // Keeping the listener in the tag is what lets the next bind of this holder find it
            // and remove it.
            viewHolder.binding.recycler.setTag(R.id.rv_course_list, touchListener)
            // The lambda captures the bind-time position. The action is turned into JSON text with
            // Gson and reparsed as a JSONObject because navigateTo takes a JSONObject. A null
            // action makes the tap do nothing.
            viewHolder.binding.container2.setOnClickListener {
                try {
                    courseList[position].action?.let {
                        val jsonString: String = Gson().toJson(it)
                        NavigationController().navigateTo(JSONObject(jsonString), context)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // applied and the row is not attached yet.
        val view = LayoutInflater.from(context).inflate(R.layout.skv_recycler_item_course_list, null, false)

        // Error for the first required child view that the inflated layout lacks
        fun missingView(id: Int): NullPointerException {
            // getResourceName returns the package-qualified form, such as package:id/tv_time, so
            // the message names the missing ID.
            val resourceName = view.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each lookup fails with the missingView message when the ID is absent. A view that exists
        // but has a different class fails the cast with a ClassCastException instead.
        val assessmentIcon = ViewBindings.findChildViewById(view, R.id.iv_assessment_icon) as AppCompatImageView?
            ?: throw missingView(R.id.iv_assessment_icon)
        val certificationIcon = ViewBindings.findChildViewById(view, R.id.iv_certification_icon) as AppCompatImageView?
            ?: throw missingView(R.id.iv_certification_icon)
        val courseImage = ViewBindings.findChildViewById(view, R.id.iv_course_img) as AppCompatImageView?
            ?: throw missingView(R.id.iv_course_img)
        val timeIcon = ViewBindings.findChildViewById(view, R.id.iv_time_icon) as AppCompatImageView?
            ?: throw missingView(R.id.iv_time_icon)
        val llLayout2 = ViewBindings.findChildViewById(view, R.id.ll_layout2) as LinearLayout?
            ?: throw missingView(R.id.ll_layout2)
        val assessmentLayout = ViewBindings.findChildViewById(view, R.id.rl_assessment_layout) as RelativeLayout?
            ?: throw missingView(R.id.rl_assessment_layout)
        val certificationLayout = ViewBindings.findChildViewById(view, R.id.rl_certification_layout) as RelativeLayout?
            ?: throw missingView(R.id.rl_certification_layout)
        // The layout root must itself be a RelativeLayout, or this cast throws.
        val rootLayout = view as RelativeLayout
        val rlLayout1 = ViewBindings.findChildViewById(view, R.id.rl_layout1) as RelativeLayout?
            ?: throw missingView(R.id.rl_layout1)
        val timeLayout = ViewBindings.findChildViewById(view, R.id.rl_time_layout) as RelativeLayout?
            ?: throw missingView(R.id.rl_time_layout)
        val courseRecycler = ViewBindings.findChildViewById(view, R.id.rv_course_list) as RecyclerView?
            ?: throw missingView(R.id.rv_course_list)
        val assessmentText = ViewBindings.findChildViewById(view, R.id.tv_assessment) as AppCompatTextView?
            ?: throw missingView(R.id.tv_assessment)
        val certificationText = ViewBindings.findChildViewById(view, R.id.tv_certification) as AppCompatTextView?
            ?: throw missingView(R.id.tv_certification)
        val courseNameText = ViewBindings.findChildViewById(view, R.id.tv_course_name) as AppCompatTextView?
            ?: throw missingView(R.id.tv_course_name)
        val timeText = ViewBindings.findChildViewById(view, R.id.tv_time) as AppCompatTextView?
            ?: throw missingView(R.id.tv_time)

        // ImageGridBinding takes its views by position. rootLayout is passed both as the root and
        // as the ninth argument, and swapping two arguments of the same type would still compile
        // but bind the wrong views.
        return CourseViewHolder(
            ImageGridBinding(
                rootLayout, assessmentIcon, certificationIcon, courseImage, timeIcon,
                llLayout2, assessmentLayout, certificationLayout, rootLayout, rlLayout1,
                timeLayout, courseRecycler, assessmentText, certificationText, courseNameText, timeText
            ), context
        )
    }

    /**
     * Runs once per holder: the vertical layout manager survives every rebind, and fixed size
     * tells RecyclerView that the nested list's own size does not depend on its adapter contents.
     */
    class CourseViewHolder(val binding: ImageGridBinding, context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recycler.setHasFixedSize(true)
        }
    }
}

/*
 * Shows a vertical list of featured rows, where each row is an untyped list of values read by
 * index. onCreateViewHolder inflates the item layout and collects five child views into an
 * ItemMultiStateBinding, and onBindViewHolder fills the texts, tints the image background through
 * getBackgroundColor and loads the image with Glide. Whoever owns the adapter replaces items and
 * calls notifyDataSetChanged, so every read checks both the list and the row for null. Each bind
 * reads the language from App and the night-mode flag from the "LoginPref" preferences.
 */
package app.home.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import app.binding.ItemMultiStateBinding

class FeaturedListAdapter(
    val context: Context,
    sectionType: Int,
    items: List<List<Any?>?>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Item fields: 0 title, 1 Hindi title, 3 subtitle, 4 image name or URL, 7 optional background color
    var items: List<List<Any?>?>? = items
    /**
     * getBackgroundColor picks from these by drawable name, and allColors[3] is the fallback when
     * nothing else matches.
     */
    val baseColors: List<String> = listOf("#fff7e8", "#fae3ec", "#ecfae6")
    val allColors: List<String> = listOf(
        "#fff7e8", "#fae3ec", "#ecfae6",
        "#ebecfc"
    )

    /**
     * Returning 0 for a null or empty list means onBindViewHolder is never called before data
     * arrives.
     */
    override fun getItemCount(): Int {
        return if (items != null && !items!!.isEmpty()) {
            items!!.size
        } else 0
    }

    /**
     * Assumes onCreateViewHolder made the holder, so the cast always succeeds. The heading comes
     * from field 1 when userLang starts with "hi" (for example "hi-IN") and from field 0
     * otherwise, and it is parsed as HTML. A field that is not a String makes the cast throw.
     */
    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = rootHolder as FeaturedViewHolder
        val app = context.applicationContext as App
        if (app.userLang.startsWith("hi")) {
            if (items != null && items!![position] != null && items!![position]!![1] != null) {
                // The overload that takes a flag exists only from API 24 (N), so older devices use
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.binding.subtitleText.text =
                        Html.fromHtml(
                            items!![position]!![1] as String,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                } else {
                    holder.binding.subtitleText.text =
                        Html.fromHtml(items!![position]!![1] as String)
                }
            }
        } else {
            if (items != null && items!![position] != null && items!![position]!![0] != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.binding.subtitleText.text =
                        Html.fromHtml(
                            items!![position]!![0] as String,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                } else {
                    holder.binding.subtitleText.text =
                        Html.fromHtml(items!![position]!![0] as String)
                }
            }
        }
        val loginPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        loginPreferences.edit()
        val isNightModeEnable = loginPreferences.getBoolean("nightmode", false)
        if (isNightModeEnable) {
            holder.binding.titleText.setTextColor(Color.parseColor("#8e8e8e"))
        } else {
            holder.binding.titleText.setTextColor(Color.parseColor("#8e8e8e"))
        }
        // Field 3 goes to titleText, but the checks below on field 0 can overwrite it with fixed
        // text.
        if (items != null && items!![position] != null && items!![position]!![3] != null) {
            holder.binding.titleText.text = items!![position]!![3] as String
        }
        if (items != null && items!![position] != null && items!![position]!![0] != null &&
            items!![position]!![0].toString() == "Word List"
        ) {
            holder.binding.titleText.text = "1351 Words"
        } else if (items != null && items!![position] != null && items!![position]!![0] != null &&
            items!![position]!![0].toString() == "Tips & Tricks"
        ) {
            holder.binding.titleText.text = "55 Tips"
        }
        // Field 4 is either a drawable resource name starting with "ic_" or any other string that
        // Glide loads directly, such as a URL.
        if (items != null && items!![position] != null && items!![position]!![4] != null) {
            val jsonName = items!![position]!![4].toString()
            // The cast needs the secondary view's background to be a GradientDrawable, and
            // parseColor throws on a malformed colour from field 7. Both failures are caught, so
            // the image below still loads.
            try {
                val drawable =
                    (holder.binding.secondaryView as AppCompatImageView).background as GradientDrawable
                drawable.setColor(Color.parseColor(getBackgroundColor(jsonName, position)))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // A name starting with "ic_" is resolved to a drawable id in this package at bind
            // time.
            if (jsonName.startsWith("ic_")) {
                val loginPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                loginPreferences.edit()
                val isNightModeEnable = loginPreferences.getBoolean("nightmode", false)
                // Only the placeholder depends on night mode: the night placeholder when the flag
                // is set, the regular one otherwise.
                if (isNightModeEnable) {
                    Glide.with(context)
                        .load(context.resources.getIdentifier(jsonName, "drawable", context.packageName))
                        .placeholder(R.drawable.ic_placeholder_square_night)
                        .into(holder.binding.tertiaryView as AppCompatImageView)
                } else {
                    Glide.with(context)
                        .load(context.resources.getIdentifier(jsonName, "drawable", context.packageName))
                        .placeholder(R.drawable.ic_placeholder_square)
                        .into(holder.binding.tertiaryView as AppCompatImageView)
                }
            } else {
                val loginPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                loginPreferences.edit()
                val isNightModeEnable = loginPreferences.getBoolean("nightmode", false)
                if (isNightModeEnable) {
                    Glide.with(context)
                        .load(jsonName)
                        .placeholder(R.drawable.ic_placeholder_square_night)
                        .into(holder.binding.tertiaryView as AppCompatImageView)
                } else {
                    Glide.with(context)
                        .load(jsonName)
                        .placeholder(R.drawable.ic_placeholder_square)
                        .into(holder.binding.tertiaryView as AppCompatImageView)
                }
            }
        }
    }

    /**
     * Finds the views in a fixed order and moves missingId ahead of each lookup, so the exception
     * names the first view that is absent. Because the layout is inflated with a null parent, the
     * root's layout_ attributes are not resolved against the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.recycler_item_tabs_lesson_featured_list_item, null, false)
        // Bind the item views, failing with the id of the first missing one
        var missingId = R.id.iv_circle
        val circleView = ViewBindings.findChildViewById(view, R.id.iv_circle) as AppCompatImageView?
        if (circleView != null) {
            missingId = R.id.iv_item_image
            val itemImageView =
                ViewBindings.findChildViewById(view, R.id.iv_item_image) as AppCompatImageView?
            if (itemImageView != null) {
                missingId = R.id.rl_imagebase
                val imageBaseLayout =
                    ViewBindings.findChildViewById(view, R.id.rl_imagebase) as RelativeLayout?
                if (imageBaseLayout != null) {
                    missingId = R.id.tv_test_name_sub_txt
                    val subNameText =
                        ViewBindings.findChildViewById(view, R.id.tv_test_name_sub_txt) as AppCompatTextView?
                    if (subNameText != null) {
                        missingId = R.id.tv_test_name_txt
                        val nameText =
                            ViewBindings.findChildViewById(view, R.id.tv_test_name_txt) as AppCompatTextView?
                        if (nameText != null) {
                            val binding = ItemMultiStateBinding(
                                view as CardView,
                                circleView,
                                itemImageView,
                                imageBaseLayout,
                                subNameText,
                                nameText
                            )
                            return FeaturedViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Checks known drawable names first, then the row's own colour, then the default. For example,
     * "ic_featured_test_ssc" gives baseColors[0] and "ic_featured_test_full_free" gives
     * allColors[3]. Any other name uses field 7 when it starts with "#", as in a row of 8 fields
     * ending "#ebecfc", and otherwise falls back to allColors[3].
     */
    fun getBackgroundColor(jsonName: String, position: Int): String {
        if (jsonName == "ic_featured_lessons_finance" ||
            jsonName == "ic_featured_test_ssc"
        ) {
            return baseColors[0]
        } else if (jsonName == "ic_featured_lessons_esi" ||
            jsonName == "ic_featured_test_high_level"
        ) {
            return baseColors[1]
        } else if (jsonName == "ic_featured_lessons_security" ||
            jsonName == "ic_featured_test_english"
        ) {
            return baseColors[2]
        } else if (jsonName == "ic_featured_test_full_free") {
            return allColors[3]
        }
        // A null list or row throws here, and the catch sends that case to the default colour.
        try {
            val size = items!![position]!!.size
            // The size check keeps index 7 in range, so rows of 7 or fewer fields get the default.
            if (size > 7) {
                if (items!![position]!![7] != null && items!![position]!![7].toString()
                        .startsWith("#")
                ) {
                    // Returned unchecked except for the "#" prefix, so parseColor in
                    // onBindViewHolder decides whether the value is valid.
                    return items!![position]!![7].toString()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return allColors[3]
    }

    /**
     * The item view is the binding's primaryView, which onCreateViewHolder sets to the inflated
     * CardView.
     */
    class FeaturedViewHolder(val binding: ItemMultiStateBinding) :
        RecyclerView.ViewHolder(binding.primaryView as CardView)
}

/*
 * Adapts one horizontal carousel of IglTabContentItemModel rows for a RecyclerView, where the
 * constructor's type string picks a single layout for every row in the list. onCreateViewHolder
 * inflates that layout, resolves its child views by id and wraps them in a generated binding
 * inside a typed view holder. onBindViewHolder then fills the views from the item at the same
 * position. Image fields go through Glide, with placeholders chosen from a "nightmode" flag in the
 * "LoginPref" shared preferences. Taps are sent to the shared clickHandler as the bound row's
 * position.
 */
package app.adapter.click

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArticleCardBinding
import app.binding.DualTextBinding
import app.binding.EmptyViewBinding
import app.binding.MultiItemBinding
import app.binding.ProductCardBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel

/**
 * items may be null, which the adapter treats as an empty list, and clickHandler is a var, so the
 * callback can be set or cleared after construction. Each listener reads its current value at tap
 * time.
 */
class EdgeAdapter(
    val context: Context,
    val items: List<IglTabContentItemModel>?,
    val type: String,
    var clickHandler: ((Any) -> Unit)?

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. A type
     * string that matches none of them yields 0, which takes the fallback branch.
     */
    companion object {
        const val ABOUT_TYPE = 100
        const val LIVE_CLASS_TYPE = 101
        const val TESTIMINIAL_TYPE = 102
        const val WHY_ENROLL_TYPE = 103
    }

    /**
     * Null and empty both give 0, so RecyclerView never calls onBindViewHolder for them. That is
     * why the items!! dereferences in the bind branches cannot fail on a null list.
     */
    override fun getItemCount(): Int {
        return if (items.isNullOrEmpty().not())  items!!.size else 0
    }

    /**
     * The result depends only on the adapter's type and never on position, so every row shares one
     * layout. For example, "classcarousel" returns 101 for all rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (type) {
            "videocarousel" -> ABOUT_TYPE
            "classcarousel" -> LIVE_CLASS_TYPE
            "imagecarousel" -> WHY_ENROLL_TYPE
            "videoquotes" -> TESTIMINIAL_TYPE
            else -> 0
        }
    }

    /**
     * Each branch is wrapped in try/catch, so an exception prints its stack trace and skips the
     * rest of that row's binding. A recycled holder then keeps whatever text, image or listener it
     * showed for its previous item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AboutViewHolder -> {
                // Holders are reused, so each visibility, text and padding value is set in both
                // directions rather than only when it applies.
                try {
                    // Only the last row gets a 16 dp end gap. With 5 items, position 4 gets 16 and
                    // positions 0 to 3 are reset to 0, so a recycled former-last holder loses its
                    // gap.
                    if (position == items!!.size - 1) {
                        (holder.binding.pbProgress as View).applyEndPadding(16)
                    } else {
                        (holder.binding.pbProgress as View).applyEndPadding(0)
                    }
                    (holder.binding.progressIndicatorAnchorView as AppCompatTextView).setText(stripHtml(items!!.get(position).title))
                    // With no image, the load is skipped and the image view keeps whatever
                    // drawable it already held.
                    if (items!!.get(position).image != null) {
                        // The preference is read on every bind, so a change to "nightmode" takes
                        // effect on the next bind without rebuilding the adapter. An absent key
                        // counts as false.
                        val loginPref: SharedPreferences = context.getSharedPreferences(
                            "LoginPref", Context.MODE_PRIVATE
                        )
                        val editor: SharedPreferences.Editor = loginPref.edit()
                        val isNightModeEnabled: Boolean =
                            loginPref.getBoolean("nightmode", false)
                        // In this branch, night mode selects the night placeholder and error
                        // drawables, and day mode selects the plain ones.
                        if (isNightModeEnabled) {
                            Glide.with(context).load(items!!.get(position).image)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.llProgress as AppCompatImageView)
                        } else {
                            Glide.with(context).load(items!!.get(position).image)
                                .placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.llProgress as AppCompatImageView)

                        }
                    }
                    // The listener captures the position at bind time. A later insert or removal
                    // without a rebind would report the old index.
                    holder.binding.pbProgress.setOnClickListener(ItemClickListener(position))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            is LiveClassViewHolder -> {
                // Each optional text field is shown only when non-empty and hidden with GONE
                // otherwise, so an absent field takes no space in the row.
                try {
                    if (position == items!!.size - 1) {
                        holder.binding.containerLayout.applyEndPadding(16)
                    } else {
                        holder.binding.containerLayout.applyEndPadding(0)
                    }
                    // For example, an hlText of "<b>New</b>" shows as "New" after stripHtml, while
                    // null or "" hides the view.
                    if (items!!.get(position).hlText.isNullOrEmpty().not()) {
                        holder.binding.titleText.setVisibility(View.VISIBLE)
                        holder.binding.titleText.setText(stripHtml(items!!.get(position).hlText))
                    } else {
                        holder.binding.titleText.setVisibility(View.GONE)
                    }
                    // Color.parseColor throws on a malformed value. It is caught on its own, so
                    // the subtitle, icons and click listener are still set on this row.
                    if (items!!.get(position).hlColor.isNullOrEmpty().not()) {
                        try {
                            holder.binding.titleText.setBackgroundColor(
                                Color.parseColor(
                                    items!!.get(position).hlColor
                                )
                            )
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }
                    // Same show-or-hide rule as hlText, applied to the subtitle.
                    if (items!!.get(position).subtitle.isNullOrEmpty().not()) {
                        holder.binding.subtitleText.setVisibility(View.VISIBLE)
                        holder.binding.subtitleText.setText(stripHtml(items!!.get(position).subtitle))
                    } else {
                        holder.binding.subtitleText.setVisibility(View.GONE)
                    }

                    // Unlike the highlight and subtitle, the title is always set and never hidden.
                    holder.binding.detailsText.setText(stripHtml(items!!.get(position).title))
                    // A value starting with "ic_" is treated as a drawable name in this app's
                    // package and resolved to a resource id. Any other value is passed to Glide
                    // as-is, for example a URL string.
                    if (items!!.get(position).icon.startsWith("ic_")) {
                        val loginPref: SharedPreferences = context.getSharedPreferences(
                            "LoginPref", Context.MODE_PRIVATE
                        )
                        val editor: SharedPreferences.Editor = loginPref.edit()
                        val isNightModeEnabled: Boolean =
                            loginPref.getBoolean("nightmode", false)
                        if (isNightModeEnabled) {
                            Glide.with(context).load(getDrawableId(items!!.get(position).icon))
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.leadIcon)
                        } else {
                            Glide.with(context).load(getDrawableId(items!!.get(position).icon))
                                .placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.leadIcon)
                        }
                    } else {
                        val loginPref: SharedPreferences = context.getSharedPreferences(
                            "LoginPref", Context.MODE_PRIVATE
                        )
                        val editor: SharedPreferences.Editor = loginPref.edit()
                        val isNightModeEnabled: Boolean =
                            loginPref.getBoolean("nightmode", false)
                        if (isNightModeEnabled) {
                            Glide.with(context).load(items!!.get(position).icon)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.leadIcon)
                        } else {
                            Glide.with(context).load(items!!.get(position).icon)
                                .placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.leadIcon)

                        }
                    }
                    // navIcon follows the same rule as icon: an "ic_" prefix means a local
                    // drawable name, otherwise the value goes to Glide as given.
                    if (items!!.get(position).navIcon.startsWith("ic_")) {
                        val loginPref: SharedPreferences = context.getSharedPreferences(
                            "LoginPref", Context.MODE_PRIVATE
                        )
                        val editor: SharedPreferences.Editor = loginPref.edit()
                        val isNightModeEnabled: Boolean =
                            loginPref.getBoolean("nightmode", false)
                        if (isNightModeEnabled) {
                            Glide.with(context).load(getDrawableId(items!!.get(position).navIcon))
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.badgeImage)
                        } else {
                            Glide.with(context).load(getDrawableId(items!!.get(position).navIcon))
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.badgeImage)
                        }
                    } else {
                        val loginPref: SharedPreferences = context.getSharedPreferences(
                            "LoginPref", Context.MODE_PRIVATE
                        )
                        val editor: SharedPreferences.Editor = loginPref.edit()
                        val isNightModeEnabled: Boolean =
                            loginPref.getBoolean("nightmode", false)
                        if (isNightModeEnabled) {
                            Glide.with(context).load(items!!.get(position).navIcon)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.badgeImage)
                        } else {
                            Glide.with(context).load(items!!.get(position).navIcon)
                                .placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.badgeImage)
                        }
                    }
                    // The whole container is the tap target, and the handler receives the row
                    // index.
                    val rowItemClickListener = RowItemClickListener(position)
                    holder.binding.containerLayout.setOnClickListener(rowItemClickListener)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            is TestimonialViewHolder -> {
                // This branch binds name, description, batch, rating text, thumbnail, a fixed logo
                // and the star bar, then the click listener.
                try {
                    if (position == items!!.size - 1) {
                        holder.binding.container.applyEndPadding(16)
                    } else {
                        holder.binding.container.applyEndPadding(0)
                    }
                    // The name is always set. desc and batch below are each hidden when empty.
                    holder.binding.name.setText(stripHtml(items!!.get(position).name))
                    if (items!!.get(position).desc.isNullOrEmpty().not()) {
                        holder.binding.date.setVisibility(View.VISIBLE)
                        holder.binding.date.setText(stripHtml(items!!.get(position).desc))
                    } else {
                        holder.binding.date.setVisibility(View.GONE)
                    }
                    if (items!!.get(position).batch.isNullOrEmpty().not()) {
                        holder.binding.description.setVisibility(View.VISIBLE)
                        holder.binding.description.setText(stripHtml(items!!.get(position).batch))
                    } else {
                        holder.binding.description.setVisibility(View.GONE)
                    }
                    // The rating string is shown as text here and parsed separately for the star
                    // bar below, so an unparseable value still appears as text.
                    holder.binding.price.setText(stripHtml(items!!.get(position).rating))
                    // Here the placeholder pair chosen for each value of the "nightmode" flag is
                    // the reverse of the About and live class branches.
                    val loginPref: SharedPreferences = context.getSharedPreferences(
                        "LoginPref", Context.MODE_PRIVATE
                    )
                    val editor: SharedPreferences.Editor = loginPref.edit()
                    val isNightModeEnabled: Boolean =
                        loginPref.getBoolean("nightmode", false)
                    if (isNightModeEnabled) {
                        Glide.with(context).load(items!!.get(position).thumbnail)
                            .placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder)
                            .into(holder.binding.avatar)
                    } else {
                        Glide.with(context).load(items!!.get(position).thumbnail)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(holder.binding.avatar)
                    }
                    // The badge always loads the drawable named "quaralix_logo_alpha", looked up
                    // by name at runtime through getDrawableId rather than through an R.drawable
                    // constant.
                    Glide.with(context).load(getDrawableId("quaralix_logo_alpha"))
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .into(holder.binding.badge)
                    // The rating parse has its own try/catch, so a value that is not numeric, such
                    // as "", only skips the star bar and the click listener below is still set. A
                    // value like "4.5" becomes 4.5f.
                    try {
                        holder.binding.ratingBar.setRating(items!!.get(position).rating.toDouble().toFloat())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Registered after the rating, so it runs whenever only the inner parse
                    // failed.
                    val rowItemClickListener = RowItemClickListener(position)
                    holder.binding.container.setOnClickListener(rowItemClickListener)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is WhyEnrollViewHolder -> {
                // This row has one image and one click target. The end-padding rule is the same as
                // in the other branches.
                try {
                    if (position == items!!.size - 1) {
                        (holder.binding.tvBelowGraph as View).applyEndPadding(16)
                    } else {
                        (holder.binding.tvBelowGraph as View).applyEndPadding(0)
                    }
                    // The image load happens regardless of whether image is null, unlike the About
                    // branch, which checks first.
                    val loginPref: SharedPreferences = context.getSharedPreferences(
                        "LoginPref", Context.MODE_PRIVATE
                    )
                    val editor: SharedPreferences.Editor = loginPref.edit()
                    val isNightModeEnabled: Boolean =
                        loginPref.getBoolean("nightmode", false)
                    if (isNightModeEnabled) {
                        Glide.with(context).load(items!!.get(position).image)
                            .placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder)
                            .into(holder.binding.tvCount as AppCompatImageView)
                    } else {
                        Glide.with(context).load(items!!.get(position).image)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(holder.binding.tvCount as AppCompatImageView)

                    }
                    // Reports the row position to clickHandler, the same way the other listener
                    // classes do.
                    val ctaClickListener = CtaClickListener(position)
                    holder.binding.tvBelowGraph.setOnClickListener(ctaClickListener)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Each layout's views are looked up by id; the first missing one is reported by its resource name.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch throws instead of returning a partial holder, so a layout lacking any listed
        // id fails at creation time, not later during bind.
        return when (viewType) {
            ABOUT_TYPE -> {
                // Inflated without a parent, so the layout's root gets no layout params from a
                // parent. Views are then resolved by id through ViewBindings.
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_edge_new_about, null, false)
                // missingId is updated before each lookup, so when a lookup returns null it
                // already names the view that was not found. For example, if iv_about exists but
                // tv_about_title does not, the message reports tv_about_title.
                var missingId = R.id.iv_about
                val ivAbout: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.iv_about)
                if (ivAbout != null) {
                    // The cast requires the inflated root to be a RelativeLayout, otherwise a
                    // ClassCastException is thrown. The root is passed twice to the binding
                    // constructor.
                    val rlParentLayout = view as RelativeLayout
                    missingId = R.id.tv_about_title
                    val tvAboutTitle: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_about_title)
                    if (tvAboutTitle != null) {
                        return AboutViewHolder(
                            MultiItemBinding(rlParentLayout, ivAbout, rlParentLayout, tvAboutTitle, 1)
                        )
                    }
                }
                // Reached only when a lookup above returned null. getResourceName turns the int id
                // into its package-qualified name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            LIVE_CLASS_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_edge_new_todays_live_class, null, false)
                // Lookups run in the order the ids are assigned, and the first null ends the
                // chain. All seven child views must exist before the binding is built.
                var missingId = R.id.icon_sub
                val iconSub: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.icon_sub)
                if (iconSub != null) {
                    missingId = R.id.iv_arrow
                    val ivArrow: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.iv_arrow)
                    if (ivArrow != null) {
                        missingId = R.id.rl_content
                        val rlContent: RelativeLayout? = ViewBindings.findChildViewById(view, R.id.rl_content)
                        if (rlContent != null) {
                            missingId = R.id.rl_parent
                            val rlParent: RelativeLayout? = ViewBindings.findChildViewById(view, R.id.rl_parent)
                            if (rlParent != null) {
                                val rlParentLayout = view as RelativeLayout
                                missingId = R.id.rl_top
                                val rlTop: RelativeLayout? = ViewBindings.findChildViewById(view, R.id.rl_top)
                                if (rlTop != null) {
                                    missingId = R.id.tv_test_badge
                                    val tvTestBadge: AppCompatTextView? =
                                        ViewBindings.findChildViewById(view, R.id.tv_test_badge)
                                    if (tvTestBadge != null) {
                                        missingId = R.id.tv_test_name_sub_txt
                                        val tvTestNameSubTxt: AppCompatTextView? =
                                            ViewBindings.findChildViewById(view, R.id.tv_test_name_sub_txt)
                                        if (tvTestNameSubTxt != null) {
                                            missingId = R.id.tv_test_name_txt
                                            val tvTestNameTxt: AppCompatTextView? =
                                                ViewBindings.findChildViewById(view, R.id.tv_test_name_txt)
                                            if (tvTestNameTxt != null) {
                                                return LiveClassViewHolder(
                                                    ArticleCardBinding(
                                                        rlParentLayout, iconSub, ivArrow, rlContent, rlParent,
                                                        rlParentLayout, rlTop, tvTestBadge, tvTestNameSubTxt,
                                                        tvTestNameTxt
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            TESTIMINIAL_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_edge_new_toppers_speak_item, null, false)
                // Ten child views are required here, including the card, three images, the rating
                // row, the rating bar and five text views.
                var missingId = R.id.cv_parent
                val cvParent: CardView? = ViewBindings.findChildViewById(view, R.id.cv_parent)
                if (cvParent != null) {
                    missingId = R.id.iv_image
                    val ivImage: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.iv_image)
                    if (ivImage != null) {
                        missingId = R.id.iv_logo
                        val ivLogo: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.iv_logo)
                        if (ivLogo != null) {
                            missingId = R.id.iv_play
                            val ivPlay: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.iv_play)
                            if (ivPlay != null) {
                                missingId = R.id.ll_rating
                                val llRating: LinearLayout? = ViewBindings.findChildViewById(view, R.id.ll_rating)
                                if (llRating != null) {
                                    missingId = R.id.rb_testimonial_rating
                                    val rbTestimonialRating: RatingBar? =
                                        ViewBindings.findChildViewById(view, R.id.rb_testimonial_rating)
                                    if (rbTestimonialRating != null) {
                                        // The root cast happens only after the first six lookups
                                        // succeed. If one of those is missing, the error names
                                        // that id and no cast is attempted.
                                        val rlParentLayout = view as RelativeLayout
                                        missingId = R.id.tv_heading
                                        val tvHeading: AppCompatTextView? =
                                            ViewBindings.findChildViewById(view, R.id.tv_heading)
                                        if (tvHeading != null) {
                                            missingId = R.id.tv_rated
                                            val tvRated: AppCompatTextView? =
                                                ViewBindings.findChildViewById(view, R.id.tv_rated)
                                            if (tvRated != null) {
                                                missingId = R.id.tv_rating
                                                val tvRating: AppCompatTextView? =
                                                    ViewBindings.findChildViewById(view, R.id.tv_rating)
                                                if (tvRating != null) {
                                                    missingId = R.id.tv_subheading1
                                                    val tvSubheading1: AppCompatTextView? =
                                                        ViewBindings.findChildViewById(view, R.id.tv_subheading1)
                                                    if (tvSubheading1 != null) {
                                                        missingId = R.id.tv_subheading2
                                                        val tvSubheading2: AppCompatTextView? =
                                                            ViewBindings.findChildViewById(view, R.id.tv_subheading2)
                                                        if (tvSubheading2 != null) {
                                                            return TestimonialViewHolder(
                                                                ProductCardBinding(
                                                                    rlParentLayout, cvParent, ivImage, ivLogo,
                                                                    ivPlay, llRating, rbTestimonialRating,
                                                                    rlParentLayout, tvHeading, tvRated, tvRating,
                                                                    tvSubheading1, tvSubheading2
                                                                )
                                                            )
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
                }
                // Shared failure exit for every nested check in this branch. missingId holds the
                // first id whose lookup returned null.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            WHY_ENROLL_TYPE -> {
                // This layout needs only one child view, so it checks with an early throw instead
                // of the nested missingId chain.
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_edge_new_why_enroll, null, false)
                val ivEdgeWhyEnrollItem: AppCompatImageView? =
                    ViewBindings.findChildViewById(view, R.id.iv_edge_why_enroll_item)
                // The check happens before the root cast, so a missing image is reported even when
                // the root type is also different.
                if (ivEdgeWhyEnrollItem == null) {
                    val resourceName = view.resources.getResourceName(R.id.iv_edge_why_enroll_item)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The root is passed twice, and 1 is passed as the final constructor argument,
                // matching the About branch's pattern.
                val rlParentLayout = view as RelativeLayout
                WhyEnrollViewHolder(DualTextBinding(rlParentLayout, ivEdgeWhyEnrollItem, rlParentLayout, 1))
            }

            else -> {
                // Unknown view types get an empty-view binding, and onBindViewHolder has no branch
                // for this holder, so such rows are never filled.
                val binding = EmptyViewBinding.inflate(LayoutInflater.from(context))
                ContainerViewHolder(binding)
            }
        }
    }

    /**
     * Resolves a drawable by name in the app's package at runtime. getIdentifier returns 0 when no
     * drawable has that name.
     */
    fun getDrawableId(name: String): Int {
        return context.getResources()
            .getIdentifier(name, "drawable", context.getPackageName())
    }


    /**
     * Declared as a member extension, so it can read the adapter's context for display density
     * while being called on any View.
     */
    fun View.applyEndPadding(padding: Int) {
        val density = context.resources.displayMetrics.density
        // Converts dp to pixels and truncates. For example, 16 dp at density 2.75 gives 44 px, and
        // 0 always gives 0.
        val paddingEnd = (padding * density).toInt()
        // Left, top and bottom padding are also forced to 0, which replaces any padding the layout
        // declared on this view.
        setPadding(0, 0, paddingEnd, 0)
    }

    /**
     * Parses the text as HTML and keeps only its plain characters. For example, "A &amp; <i>B</i>"
     * becomes "A & B".
     */
    fun stripHtml(text: String?): String {
        // From API 24, the mode argument is passed explicitly. Older versions call the
        // single-argument form, which has no mode parameter.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            android.text.Html.fromHtml(
                text,
                android.text.Html.FROM_HTML_MODE_LEGACY
            ).toString()
        } else {
            android.text.Html.fromHtml(text).toString()
        }
    }

    /**
     * The constructor argument named holder is a row position, not a view holder. It is sent to
     * clickHandler as a boxed Int.
     */
    inner class ItemClickListener( var holder: Int) :
        View.OnClickListener {
        /**
         * The safe call makes a tap do nothing while clickHandler is null.
         */
        override fun onClick(view: View) {
            clickHandler?.invoke(holder)
        }
    }

    /**
     * Behaves the same as ItemClickListener and is attached to the enroll row's tap target.
     */
    inner class CtaClickListener( var holder: Int) :
        View.OnClickListener {
        override fun onClick(view: View) {
            clickHandler?.invoke(holder)
        }
    }

    /**
     * Same behavior again, attached to the container of live class and testimonial rows.
     */
    inner class RowItemClickListener( var holder: Int) :
        View.OnClickListener {
        override fun onClick(view: View) {
            clickHandler?.invoke(holder)
        }
    }

    /**
     * Holds the binding built in the About branch of onCreateViewHolder, and uses its root as the
     * item view.
     */
    inner class AboutViewHolder(val binding: MultiItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Wraps the live class binding, whose ten views are resolved in onCreateViewHolder.
     */
    inner class LiveClassViewHolder(val binding: ArticleCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Wraps the testimonial binding, which includes the rating bar and logo badge set during bind.
     */
    inner class TestimonialViewHolder(val binding: ProductCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Wraps the single-image enroll binding. Binding loads its image and attaches
     * CtaClickListener.
     */
    inner class WhyEnrollViewHolder(val binding: DualTextBinding) :
        RecyclerView.ViewHolder(binding.root)
}

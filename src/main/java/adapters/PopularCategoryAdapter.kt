/*
 * Binds a RecyclerView list of category tiles from items, using a compact row layout when type is
 * "smallgrid" and a larger row layout otherwise. getItemCount caps the list at columns when
 * columns is non-zero and no larger than the list. onCreateViewHolder inflates the chosen layout
 * and assembles its binding by hand, throwing when a required child id is missing.
 * onBindViewHolder then sets the HTML-rendered heading, the text colour, the icon and a click
 * listener, reading the "nightmode" flag from the "LoginPref" preferences. Clicks go to
 * ItemClickListener with this adapter and the bound position.
 */
package adapters

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.ItemClickListener
import app.binding.BarGraphYAxisBinding
import app.binding.SkvListParentBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.zone.AddZoneModel

/**
 * columns works as an item cap rather than a span count, and type only matters when it equals
 * "smallgrid".
 */
class PopularCategoryAdapter(
    @JvmField val context: Context,
    @JvmField val items: List<HomeTabItemData>?,
    val type: String?,
    val columns: Int,
    zoneHeading: String,
    @JvmField val fragmentName: String,
    var clickListener: (AddZoneModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * For the larger layout, onBindViewHolder treats tvYaxisValName as the heading text,
     * viewTopDivider as the description text, rvProgressBars as the icon image and viewData as the
     * clickable view.
     */
    class CategoryViewHolder(
        val binding: BarGraphYAxisBinding
    ) : RecyclerView.ViewHolder(binding.getRootLayout())

    /**
     * For the compact layout, whose root is a TableRow, onBindViewHolder uses mainText for the
     * heading, subText for description visibility and recyclerView as the icon image.
     */
    class SmallCategoryViewHolder(
        val binding: SkvListParentBinding
    ) : RecyclerView.ViewHolder(binding.container as TableRow)

    /**
     * For example, 8 items with columns 4 show 4 rows; columns 0 or 10 show all 8; a null or empty
     * list shows none.
     */
    override fun getItemCount(): Int {
        return if (!items.isNullOrEmpty()) {
            if (columns == 0 || columns > items.size) {
                items.size
            } else {
                columns
            }
        } else {
            0
        }
    }

    /**
     * The layout is chosen from type alone; viewType is not consulted, so every holder in one
     * adapter has the same kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Id reported when a required child view is missing from the inflated layout
        var missingId = R.id.tv_category_desc
        // Children are checked in the order image, parent, title, description, and missingId
        // records the first one that is absent, so the exception names it.
        if (type == "smallgrid") {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.recycler_item_feed_popular_categories_row2, null, false)
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_category)
            if (imageView != null) {
                val parentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_parent)
                if (parentLayout != null) {
                    val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_category)
                    if (titleView != null) {
                        val descView =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_category_desc)
                        // If only the description is missing, no branch reassigns missingId, so it
                        // keeps its initial value tv_category_desc.
                        if (descView != null) {
                            val binding = SkvListParentBinding(
                                view as TableRow,
                                imageView,
                                parentLayout,
                                titleView,
                                descView
                            )
                            return SmallCategoryViewHolder(binding)
                        }
                    } else {
                        missingId = R.id.tv_category
                    }
                } else {
                    missingId = R.id.rl_parent
                }
            } else {
                missingId = R.id.iv_category
            }
            // The exception message carries the full resource name of the missing id, resolved
            // through the inflated view's resources.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Any other type, including null, uses this layout; its root must be a RelativeLayout and
        // its parent child a LinearLayout, or the casts throw.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.recycler_item_feed_popular_categories_row, null, false)
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_category)
        if (imageView != null) {
            val parentLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_parent)
            if (parentLayout != null) {
                val rootLayout = view as RelativeLayout
                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_category)
                if (titleView != null) {
                    val descView =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_category_desc)
                    if (descView != null) {
                        // rootLayout is passed twice, once as the binding root and once as a
                        // further view field.
                        val binding = BarGraphYAxisBinding(
                            rootLayout,
                            imageView,
                            parentLayout,
                            rootLayout,
                            titleView,
                            descView
                        )
                        return CategoryViewHolder(binding)
                    }
                } else {
                    missingId = R.id.tv_category
                }
            } else {
                missingId = R.id.ll_parent
            }
        } else {
            missingId = R.id.iv_category
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Both branches run the same steps on different bindings; any exception, such as items being
     * null or a view cast failing, is printed and leaves that row only partly bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) {
            try {
                // The description view shows only for a non-blank description, and GONE collapses
                // its space otherwise.
                if (!items!![position].description.isNullOrBlank()) {
                    (holder.binding.viewTopDivider as AppCompatTextView).visibility = View.VISIBLE
                } else {
                    (holder.binding.viewTopDivider as AppCompatTextView).visibility = View.GONE
                }
                val app = context.applicationContext as App
                // From API 24 the two-argument Html.fromHtml is used with flags 0; older versions
                // fall back to the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.binding.tvYaxisValName.text =
                        Html.fromHtml(items!![position].heading, 0)
                    // A null description renders as empty text rather than failing.
                    holder.binding.viewTopDivider.text =
                        Html.fromHtml(items!![position].description ?: "", 0)
                } else {
                    holder.binding.tvYaxisValName.text = Html.fromHtml(items!![position].heading)
                    holder.binding.viewTopDivider.text = Html.fromHtml(items!![position].description ?: "")
                }

                val sharedPref: SharedPreferences =
                    context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                // In night mode the heading colour switches from black to white; the same flag
                // also picks the placeholders below.
                val isNight = sharedPref.getBoolean("nightmode", false)
                if (!isNight) {
                    holder.binding.tvYaxisValName.setTextColor(Color.parseColor("#000000"))
                } else {
                    holder.binding.tvYaxisValName.setTextColor(Color.parseColor("#ffffff"))
                }

                // As in the pager, an ic_ prefix means a drawable name looked up in this package
                // and anything else is a Glide load source; both the placeholder and the error
                // image follow night mode.
                items!![position].icon?.let { url ->
                    if (url.startsWith("ic_")) {
                        val sharedPref: SharedPreferences =
                            context.getSharedPreferences(
                                "LoginPref",
                                Context.MODE_PRIVATE
                            )
                        val editor = sharedPref.edit()
                        if (sharedPref.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load(
                                    context.resources.getIdentifier(
                                        url,
                                        "drawable", context.packageName
                                    )
                                )
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.rvProgressBars as AppCompatImageView)
                        } else {
                            Glide.with(context)
                                .load(
                                    context.resources.getIdentifier(
                                        url,
                                        "drawable", context.packageName
                                    )
                                )
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.rvProgressBars as AppCompatImageView)
                        }
                    } else {
                        val sharedPref: SharedPreferences =
                            context.getSharedPreferences(
                                "LoginPref",
                                Context.MODE_PRIVATE
                            )
                        val editor = sharedPref.edit()
                        if (sharedPref.getBoolean("nightmode", false)) {
                            Glide
                                .with(context)
                                .asDrawable()
                                .load(url)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.rvProgressBars as AppCompatImageView)
                        } else {
                            Glide
                                .with(context)
                                .asDrawable()
                                .load(url)
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.rvProgressBars as AppCompatImageView)
                        }
                    }
                }
                // Only viewData receives the listener, which is built from this adapter, the
                // position at bind time and the constant 1.
                holder.binding.viewData.setOnClickListener(
                    ItemClickListener(
                        this,
                        position, 1
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is SmallCategoryViewHolder) {
            try {
                // Compact rows only toggle the description view's visibility; no description text
                // is set in this branch.
                if (!items!![position].description.isNullOrBlank()) {
                    holder.binding.subText.visibility = View.VISIBLE
                } else {
                    holder.binding.subText.visibility = View.GONE
                }
                val app = context.applicationContext as App
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The heading is rendered from HTML with the same API split as the larger
                    // layout.
                    holder.binding.mainText.text =
                        Html.fromHtml(items!![position].heading, 0)
                } else {
                    holder.binding.mainText.text = Html.fromHtml(items!![position].heading)
                }

                val sharedPref: SharedPreferences =
                    context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                val isNight = sharedPref.getBoolean("nightmode", false)
                if (!isNight) {
                    holder.binding.mainText.setTextColor(Color.parseColor("#000000"))
                } else {
                    holder.binding.mainText.setTextColor(Color.parseColor("#ffffff"))
                }

                // Icon rules match the larger layout, with the result loaded into the recyclerView
                // image of the compact binding.
                items!![position].icon?.let { url ->
                    if (url.startsWith("ic_")) {
                        val sharedPref: SharedPreferences =
                            context.getSharedPreferences(
                                "LoginPref",
                                Context.MODE_PRIVATE
                            )
                        val editor = sharedPref.edit()
                        if (sharedPref.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load(
                                    context.resources.getIdentifier(
                                        url,
                                        "drawable", context.packageName
                                    )
                                )
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.recyclerView as AppCompatImageView)
                        } else {
                            Glide.with(context)
                                .load(
                                    context.resources.getIdentifier(
                                        url,
                                        "drawable",
                                        context.packageName
                                    )
                                )
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.recyclerView as AppCompatImageView)
                        }
                    } else {
                        val sharedPref: SharedPreferences =
                            context.getSharedPreferences(
                                "LoginPref",
                                Context.MODE_PRIVATE
                            )
                        val editor = sharedPref.edit()
                        if (sharedPref.getBoolean("nightmode", false)) {
                            Glide
                                .with(context)
                                .asDrawable()
                                .load(url)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.recyclerView as AppCompatImageView)
                        } else {
                            Glide
                                .with(context)
                                .asDrawable()
                                .load(url)
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.recyclerView as AppCompatImageView)
                        }
                    }
                }
                // Here the whole row root is clickable, unlike the larger layout, where only
                // viewData gets the listener.
                holder.binding.root.setOnClickListener(
                    ItemClickListener(
                        this,
                        position, 1
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

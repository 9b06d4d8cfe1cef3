/*
 * Feeds a navigation menu to a RecyclerView, turning each MenuItemModel into one of several row
 * kinds. getItemViewType maps an item's menuType (and, for -1, its name) to a view type,
 * onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder fills and
 * colours that holder. Every bind reads the nightmode flag from the LoginPref shared preferences,
 * so rows take on the current mode whenever they are rebound. The header row also reads the stored
 * name and email from that same preferences file.
 */
package app.bottombar

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import app.binding.ItemFrameBinding
import app.binding.NavMenuItemBinding
import app.binding.SwitchRowBinding
import app.binding.TwoTextRowBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.MenuItemModel

/**
 * menuItems is read by position in both getItemViewType and onBindViewHolder, so both must see the
 * same list for a position to get a matching holder.
 */
class NavMenuAdapter(
    private val context: Context,
    private val menuItems: List<MenuItemModel>
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Line rows are bound by hand, and the divider child must exist; if it does not, the
        // NullPointerException names the divider's resource id.
        if (viewType == TYPE_LINE) {
            val view = LayoutInflater.from(context).inflate(R.layout.navmenu_row_line, null, false)
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.divider)
                )
            val container = ItemFrameBinding(view as RelativeLayout, divider, 1)
            return DividerViewHolder(container)
        } else if (viewType == TYPE_SWITCH) {
            // The switch row looks up icon, switch and label in that order and stops at the first
            // one that is missing.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.navmenu_row_navigation_nightmode, parent, false)
            // Id of the first child view that could not be found
            var missingId = R.id.iv_navigation_nightmode_icon
            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(
                view,
                R.id.iv_navigation_nightmode_icon
            )
            // missingId is moved forward before each lookup. For example, if the icon is found but
            // the switch is not, the exception names sc_nav_nightmode_switch.
            if (iconImage != null) {
                // The root is cast to RelativeLayout, so a layout with a different root type fails
                // here with a ClassCastException. It is passed twice, as the binding's root and as
                // its second layout argument.
                val layout = view as RelativeLayout
                missingId = R.id.sc_nav_nightmode_switch
                val toggleSwitch = ViewBindings.findChildViewById<SwitchCompat>(
                    view,
                    R.id.sc_nav_nightmode_switch
                )
                if (toggleSwitch != null) {
                    missingId = R.id.tv_navigation_nightmode_text
                    val labelText = ViewBindings.findChildViewById<AppCompatTextView>(
                        view,
                        R.id.tv_navigation_nightmode_text
                    )
                    if (labelText != null) {
                        val rowNavigationNightmodeBinding =
                            SwitchRowBinding(layout, iconImage, layout, toggleSwitch, labelText)
                        return SwitchViewHolder(rowNavigationNightmodeBinding)
                    }
                }
            }
            // This is reached only when one of the three lookups returned null.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else if (viewType == TYPE_HEADER) {
            // The header follows the same pattern as the switch row, with the lookups in the order
            // icon, email, name.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.navmenu_row_navigation_header, parent, false)
            // Id of the first child view that could not be found
            var missingId = R.id.iv_icon
            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_icon)
            if (iconImage != null) {
                val layout = view as RelativeLayout
                missingId = R.id.tv_email
                val emailText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_email)
                if (emailText != null) {
                    missingId = R.id.tv_name
                    val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_name)
                    if (nameText != null) {
                        val rowNavigationHeaderBinding =
                            TwoTextRowBinding(layout, iconImage, layout, emailText, nameText)
                        return HeaderViewHolder(rowNavigationHeaderBinding)
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else {
            // Every other view type is inflated through NavMenuItemBinding and wrapped in an
            // ItemViewHolder. That includes TYPE_ITEM and also TYPE_DIVIDER, which has no branch
            // of its own.
            val container = NavMenuItemBinding.inflate(LayoutInflater.from(context))
            return ItemViewHolder(container)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val menuItem = menuItems[position]

        // menuType 2, 3 and 4 map straight to switch, header and divider. For -1, a name that is
        // not "" gives TYPE_ITEM, and a null name also counts, since null != "". Anything else
        // becomes a line. For example, -1 with "Settings" gives 1, -1 with "" gives 0, and 7 gives
        // 0.
        return when (menuItem.menuType) {
            2 -> TYPE_SWITCH
            3 -> TYPE_HEADER
            4 -> TYPE_DIVIDER
            else -> if (menuItem.menuType == -1 && menuItem.menuName != "") {
                TYPE_ITEM
            } else {
                TYPE_LINE
            }
        }
    }

    /**
     * The branch is chosen by the holder's class. The item, header and divider branches catch any
     * exception, print it and leave the row showing whatever it had before; the switch branch has
     * no such guard.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (holder is ItemViewHolder) {
            try {
                val name = menuItems[position].menuName
                // A null name writes "" so a recycled row does not keep the previous item's label.
                if (name != null) {
                    holder.binding.menuText.text = name
                } else {
                    holder.binding.menuText.text = ""
                }

                var imageId: Int
                val icon = menuItems[position].menuIcon
                if (icon != null) {
                    // Names starting with "ic_" are looked up as drawable resources in this
                    // package. getIdentifier returns 0 when no drawable has that name. Glide's
                    // error drawable is shown if the load fails.
                    if (icon.startsWith("ic_")) {
                        if (context
                                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                                .getBoolean("nightmode", false)
                        ) {
                            imageId = context.resources.getIdentifier(
                                icon,
                                "drawable",
                                context.packageName
                            )
                            Glide.with(
                                context
                            )
                                .load(imageId)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.menuIcon)
                        } else {
                            imageId = context.resources.getIdentifier(
                                icon,
                                "drawable",
                                context.packageName
                            )
                            Glide.with(context)
                                .load(imageId)
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.menuIcon)
                        }
                    } else {
                        // Any other string is handed to Glide unchanged as the model to load, for
                        // example a URL.
                        if (context
                                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                                .getBoolean("nightmode", false)
                        ) {
                            Glide.with(context)
                                .asDrawable()
                                .load(icon)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.menuIcon)
                        } else {
                            Glide.with(context)
                                .asDrawable().load(icon)
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.menuIcon)
                        }
                    }
                } else {
                    // With no icon, the pending Glide request and the current drawable are both
                    // cleared. This stops a recycled holder from keeping, or later receiving, the
                    // previous row's icon.
                    Glide.with(context).clear(holder.binding.menuIcon)
                    holder.binding.menuIcon.setImageDrawable(null)
                }

                // Text colour and icon tint follow the mode. The tint is applied to whatever the
                // icon view ends up showing, placeholders included.
                if (context
                        .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        .getBoolean("nightmode", false)
                ) {
                    holder.binding.menuText.setTextColor(Color.parseColor("#ffffff"))
                    holder.binding.menuIcon.setColorFilter(Color.parseColor("#ffffff"))
                } else {
                    holder.binding.menuText.setTextColor(Color.parseColor("#003575"))
                    holder.binding.menuIcon.setColorFilter(Color.parseColor("#003575"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is HeaderViewHolder) {
            try {
                // The subtitle is visible only when the stored name is not blank. A missing key
                // gives the default "" and hides it.
                if (!context
                        .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        .getString("name", "")
                        .isNullOrBlank()
                ) {
                    holder.binding.subtitleText.visibility = View.VISIBLE
                } else {
                    holder.binding.subtitleText.visibility = View.GONE
                }

                val profileName = context
                    .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    .getString("name", "")
                // The null checks cover the nullable String? that getString returns. A blank name
                // or email is still written.
                if (profileName != null) {
                    holder.binding.subtitleText.text = profileName
                }

                val profileEmail = context
                    .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    .getString("email", "")
                if (profileEmail != null) {
                    holder.binding.titleText.text = profileEmail
                }

                // In the header, both text colours and the root background change together with
                // the mode.
                if (context
                        .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        .getBoolean("nightmode", false)
                ) {
                    holder.binding.subtitleText.setTextColor(Color.parseColor("#ffffff"))
                    holder.binding.titleText.setTextColor(Color.parseColor("#ffffff"))
                    holder.binding.rootView.setBackgroundColor(Color.parseColor("#6c6c6c"))
                } else {
                    holder.binding.subtitleText.setTextColor(Color.parseColor("#003575"))
                    holder.binding.titleText.setTextColor(Color.parseColor("#003575"))
                    holder.binding.rootView.setBackgroundColor(Color.parseColor("#f2f5f7"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is DividerViewHolder) {
            try {
                // Only the divider's center view is recoloured.
                if (context
                        .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        .getBoolean("nightmode", false)
                ) {
                    (holder.binding.center as View).setBackgroundColor(Color.parseColor("#6c6c6c"))
                } else {
                    (holder.binding.center as View).setBackgroundColor(Color.parseColor("#f2f5f7"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is SwitchViewHolder) {
            // The switch's checked state is set from the stored flag on every bind, so it always
            // shows the saved mode rather than the state left over from a recycled row.
            if (context
                    .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    .getBoolean("nightmode", false)
            ) {
                holder.binding.labelText.setTextColor(Color.parseColor("#ffffff"))
                holder.binding.iconImage.setColorFilter(Color.parseColor("#ffffff"))
                holder.binding.toggleSwitch.setChecked(true)
            } else {
                holder.binding.labelText.setTextColor(Color.parseColor("#003575"))
                holder.binding.iconImage.setColorFilter(Color.parseColor("#003575"))
                holder.binding.toggleSwitch.setChecked(false)
            }

            // The listener is attached after setChecked and is attached again on every bind.
            holder.binding.toggleSwitch
                .setOnCheckedChangeListener(SafeCheckedChangeListener.INSTANCE)
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 for an empty list, otherwise the list size.
        return if (menuItems.isEmpty()) 0 else menuItems.size
    }

    /**
     * Each holder keeps its binding for onBindViewHolder and passes that binding's root view to
     * RecyclerView.
     */
    class DividerViewHolder(val binding: ItemFrameBinding) : ViewHolder(binding.container)

    class HeaderViewHolder(val binding: TwoTextRowBinding) : ViewHolder(binding.rootView)

    class ItemViewHolder(val binding: NavMenuItemBinding) : ViewHolder(binding.rootView)

    class SwitchViewHolder(val binding: SwitchRowBinding) :
        ViewHolder(binding.rootView)

    companion object {
        /**
         * TYPE_SWITCH, TYPE_HEADER and TYPE_DIVIDER use the same numbers as the menuType values
         * they come from. TYPE_ITEM and TYPE_LINE are the two outcomes for other menuTypes.
         */
        private const val TYPE_HEADER = 3

        private const val TYPE_DIVIDER = 4

        private const val TYPE_ITEM = 1

        private const val TYPE_LINE = 0

        private const val TYPE_SWITCH = 2
    }
}

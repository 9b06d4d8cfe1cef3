/*
 * Shows a list of cards, each built from one IglSubjectTabBlockContentItems: an optional
 * highlighted label, a title, an optional subtitle, a lead icon and a badge image.
 * onCreateViewHolder inflates the card and gathers its children into an ArticleListItemBinding.
 * onBindViewHolder fills them, turning HTML into plain strings through htmlToPlainText and loading
 * images with Glide. Image values starting with "ic_" are looked up as drawable resources by name,
 * and any other value goes to Glide as is. Placeholders follow a night-mode flag read from shared
 * preferences on each image load, and a tap on a card goes to a PremiumItemClickListener built
 * with this adapter and the row position.
 */
package app.adapter.click

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PremiumItemClickListener
import app.binding.ArticleListItemBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabBlockContentItems
import androidx.viewbinding.ViewBindings

class TodaysLiveClassAdapter(val context: Context,
                              val items: List<IglSubjectTabBlockContentItems>,
                              var onItemClick: (Any) -> Unit):
    RecyclerView.Adapter<TodaysLiveClassAdapter.ViewHolder>()
{
    override fun getItemCount(): Int {
        return if(items.isNullOrEmpty()){
            0
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(holder: TodaysLiveClassAdapter.ViewHolder, position: Int) {
        val binding = holder.binding
        try {
            // The last card gets 16dp of right padding and every other card gets 0. This is set on
            // each bind because holders are recycled between positions.
            if(position == items.size-1)
                setRightPadding(binding.containerLayout, 16)
            else
                setRightPadding(binding.containerLayout, 0)

            // hlText decides both whether the label shows and what it says. A blank value (empty
            // or only whitespace) hides it.
            if(!items[position].hlText.isBlank()){
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = htmlToPlainText(items[position].hlText)
            } else {
                binding.titleText.visibility = View.GONE
            }

            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise. The label then gets a transparent background and
            // the rest of this bind continues.
            if(!items[position].hlColor.isBlank()){
                try {
                    binding.titleText.setBackgroundColor(Color.parseColor(items[position].hlColor))
                } catch (e: IllegalArgumentException){
                    binding.titleText.setBackgroundColor(Color.TRANSPARENT)
                }
            } else {
                // A blank hlColor also gives a transparent background, which clears any color left
                // from a recycled holder.
                binding.titleText.setBackgroundColor(Color.TRANSPARENT)
            }

            // The title is set on every bind. Only the label and the subtitle can be hidden.
            binding.detailsText.text = htmlToPlainText(items[position].title)

            if(!items[position].subTitle.isBlank()){
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = htmlToPlainText(items[position].subTitle)
            } else {
                binding.subtitleText.visibility = View.GONE
            }

            // A value such as "ic_star" is resolved by getDrawableId to a resource id in this
            // package, while any other value, such as a URL, is loaded directly. The night flag
            // only chooses which placeholder drawable is shown while loading and on failure.
            if(items[position].icon.startsWith("ic_")){
                if(isNightMode())
                    Glide.with(context)
                        .load(getDrawableId(items[position].icon))
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .into(binding.leadIcon)
                else
                    Glide.with(context)
                        .load(getDrawableId(items[position].icon))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(binding.leadIcon)
            } else {
                if(isNightMode())
                    Glide.with(context)
                        .load(items[position].icon)
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .into(binding.leadIcon)
                else
                    Glide.with(context)
                        .load(items[position].icon)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(binding.leadIcon)
            }

            // navIcon follows the same rules and placeholders as icon, but loads into the badge
            // image.
            if(items[position].navIcon.startsWith("ic_")){
                if(isNightMode())
                    Glide.with(context)
                        .load(getDrawableId(items[position].navIcon))
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .into(binding.badgeImage)
                else
                    Glide.with(context)
                        .load(getDrawableId(items[position].navIcon))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(binding.badgeImage)
            } else {
                if(isNightMode())
                    Glide.with(context)
                        .load(items[position].navIcon)
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .into(binding.badgeImage)
                else
                    Glide.with(context)
                        .load(items[position].navIcon)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(binding.badgeImage)
            }

            // A new listener is set on each bind so it carries this row's current position.
            binding.containerLayout.setOnClickListener(
                PremiumItemClickListener(
                    this,
                    position,
                    1
                )
            )
        } catch (e: Exception){
            // Any exception during binding is printed, and the card keeps what was set before the
            // failure.
            e.printStackTrace()
        }
    }

    /**
     * Looks up eight children in a fixed order. missingId names the child being looked up at each
     * step, so the exception reports the first one that is absent.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TodaysLiveClassAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.recycler_item_edge_new_todays_live_class_full,
            null,
            false
        )
        // id of the last looked-up child, reported when that child is missing
        var missingId = R.id.icon_sub
        val iconSub = ViewBindings.findChildViewById(view, R.id.icon_sub) as AppCompatImageView?
        if (iconSub != null) {
            missingId = R.id.iv_arrow
            val ivArrow = ViewBindings.findChildViewById(view, R.id.iv_arrow) as AppCompatImageView?
            if (ivArrow != null) {
                missingId = R.id.rl_content
                val rlContent = ViewBindings.findChildViewById(view, R.id.rl_content) as RelativeLayout?
                if (rlContent != null) {
                    missingId = R.id.rl_parent
                    val rlParent = ViewBindings.findChildViewById(view, R.id.rl_parent) as RelativeLayout?
                    if (rlParent != null) {
                        val rootLayout = view as RelativeLayout
                        missingId = R.id.rl_top
                        val rlTop = ViewBindings.findChildViewById(view, R.id.rl_top) as RelativeLayout?
                        if (rlTop != null) {
                            missingId = R.id.tv_test_badge
                            val tvTestBadge = ViewBindings.findChildViewById(view, R.id.tv_test_badge) as AppCompatTextView?
                            if (tvTestBadge != null) {
                                missingId = R.id.tv_test_name_sub_txt
                                val tvTestNameSubTxt = ViewBindings.findChildViewById(view, R.id.tv_test_name_sub_txt) as AppCompatTextView?
                                if (tvTestNameSubTxt != null) {
                                    missingId = R.id.tv_test_name_txt
                                    val tvTestNameTxt = ViewBindings.findChildViewById(view, R.id.tv_test_name_txt) as AppCompatTextView?
                                    if (tvTestNameTxt != null) {
                                        // The root RelativeLayout is passed twice, as the first
                                        // and the sixth argument.
                                        val bindView = ArticleListItemBinding(rootLayout, iconSub, ivArrow, rlContent,
                                            rlParent, rootLayout, rlTop, tvTestBadge, tvTestNameSubTxt, tvTestNameTxt)
                                        return ViewHolder(bindView)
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

    /**
     * The holder's item view is binding.rootView.
     */
    inner class ViewHolder(var binding: ArticleListItemBinding):
        RecyclerView.ViewHolder(binding.rootView)

    /**
     * getIdentifier returns 0 when no drawable in this package has that name.
     */
    fun getDrawableId(str: String): Int {
        return context.resources.getIdentifier(str, "drawable", context.packageName)
    }

    /**
     * padding is in dp and is converted to pixels with the screen density, and toInt truncates: 16
     * at density 2.6 gives 41.6, which becomes 41 px. Left, top and bottom padding are set to 0.
     */
    fun setRightPadding(view: View, padding: Int){
        val actualPadding = (padding * context.resources.displayMetrics.density).toInt()
        view.setPadding(0, 0, actualPadding, 0)
    }

    /**
     * From API 24 the two-argument fromHtml is used with flag 0, and older versions use the
     * one-argument form. Tags are dropped and entities decoded, so "<b>Live</b> &amp; Q" becomes
     * "Live & Q".
     */
    fun htmlToPlainText(str: String): String {
        return if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(str, 0).toString()
        } else {
            Html.fromHtml(str).toString()
        }
    }

    // Night mode flag is kept in the login preferences
    private fun isNightMode(): Boolean {
        // The flag is read fresh on every call, so a change to the stored value shows on the next
        // bind. A missing key reads as false.
        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        return sharedPreferences.getBoolean("nightmode", false)
    }
}

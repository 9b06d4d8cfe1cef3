/*
 * Shows a list of topic rows in a RecyclerView, choosing one of three row layouts from each item's
 * type string. getItemViewType maps the type to a number, onCreateViewHolder inflates the matching
 * layout into a holder, and onBindViewHolder fills that holder from the item at the same index in
 * itemsList. Binding turns HTML text into plain text with toPlainText. Images are loaded with
 * Glide, either as a bundled drawable found by getDrawableResId or from the string as given, with
 * day or night placeholders chosen by a stored preference. Video rows may also hold a nested list
 * built from the item's qualifiers.
 */
package app.adapter.click

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import app.binding.CardRecyclerBinding
import app.binding.EmptyViewBinding
import app.binding.IconListItemBinding
import app.ui.listeners2.ItemClickListener
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTopicItems

/**
 * context is used to inflate layouts, read preferences, look up drawables and start Glide loads.
 * itemsList is read by index in getItemCount, getItemViewType and onBindViewHolder, so all three
 * must see the same list during a layout pass.
 */
class TopicsAdapter(
    val context: Context,
    var itemsList: MutableList<IglSubjectTopicItems>,
    var itemType: Int,
    var onItemClick: ((Any) -> Unit)?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // An empty list shows five default rows.
    override fun getItemCount(): Int {
        // For an empty list, getItemViewType returns 0 at each of these five positions, so all
        // five become ContainerViewHolder rows, and onBindViewHolder leaves them as they were
        // inflated.
        return if (itemsList!!.isEmpty()) 5 else itemsList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // This check comes first because the five rows reported for an empty list have no item to
        // read.
        if (itemsList.isEmpty()) return 0
        // Example: type "sessiontopicitem" gives 2 and a session row. An unknown type such as
        // "quiz" gives 0, the same view type the empty-list rows use.
        return when (itemsList!![position].type) {
            "videotopicitem" -> 1
            "sessiontopicitem" -> 2
            "simpletopicitem" -> 3
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch must match a number returned by getItemViewType. onBindViewHolder then tells
        // rows apart by holder class, not by viewType, so a new type needs both a holder here and
        // a branch there.
        if (viewType == 1) {
            val binding = CardRecyclerBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.recycler_item_edge_new_exp_list_video_item, null, false
                )
            )
            return VideoViewHolder(binding)
        } else if (viewType == 2) {
            val binding = IconListItemBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.recycler_item_edge_new_exp_list_sessions_item, null, false
                )
            )
            return SessionViewHolder(binding)
        } else if (viewType == 3) {
            val binding = CardImageBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.recycler_item_edge_new_exp_list_simple_item, null, false
                )
            )
            return SimpleViewHolder(binding)
        }
        // View type 0, and any other number not handled above, reaches this holder, which has no
        // branch in onBindViewHolder.
        return ContainerViewHolder(
            EmptyViewBinding.inflate(
                LayoutInflater.from(context)
            )
        )
    }

    /**
     * Each branch fills its row in a fixed order and ends by attaching a click listener built from
     * this adapter and the position. That position is fixed when the row is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            try {
                // Holders are reused across positions, so visibility is set both ways. Only the
                // row at position 0 hides its divider, and a recycled holder that once showed row
                // 0 gets its divider back.
                if (position == 0) {
                    holder.binding.divider.visibility = View.GONE
                } else holder.binding.divider.visibility = View.VISIBLE
                // A null content or title skips this step and leaves the label unchanged.
                itemsList[position].content?.title?.let { title ->
                    holder.binding.label.text = toPlainText(title)
                }
                // Night mode comes from the "nightmode" flag in the "LoginPref" preferences. It
                // defaults to false, so the day placeholders are used when the flag was never
                // stored.
                itemsList[position].content?.thumbnail?.let { thumbnail ->
                    val sharedPreferences =
                        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        // A name starting with "ic_" is loaded as a bundled drawable. Any other
                        // string, such as a URL, is passed to Glide unchanged. The same
                        // placeholder shows while the image loads and if the load fails.
                        if (thumbnail.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(thumbnail))
                                .placeholder(R.drawable.video_thumbnail_placeholder_night)
                                .error(R.drawable.video_thumbnail_placeholder_night)
                                .into(holder.binding.badge)
                        } else {
                            Glide.with(context).load(thumbnail)
                                .placeholder(R.drawable.video_thumbnail_placeholder_night)
                                .error(R.drawable.video_thumbnail_placeholder_night)
                                .into(holder.binding.badge)
                        }
                    } else {
                        // This is the same split as the night branch, using the day thumbnail
                        // placeholder.
                        if (thumbnail.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(thumbnail))
                                .placeholder(R.drawable.video_thumbnail_placeholder)
                                .error(R.drawable.video_thumbnail_placeholder)
                                .into(holder.binding.badge)
                        } else {
                            Glide.with(context).load(thumbnail)
                                .placeholder(R.drawable.video_thumbnail_placeholder)
                                .error(R.drawable.video_thumbnail_placeholder)
                                .into(holder.binding.badge)
                        }
                    }
                }
                // navIcon goes into the image view with the icon placeholders, while the thumbnail
                // above goes into the badge view.
                itemsList[position].content?.navIcon?.let { navIcon ->
                    val sharedPreferences =
                        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        if (navIcon.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(navIcon))
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.image)
                        } else {
                            Glide.with(context).load(navIcon)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.image)
                        }
                    } else {
                        if (navIcon.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(navIcon))
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.image)
                        } else {
                            Glide.with(context).load(navIcon)
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.image)
                        }
                    }
                }

                // Example: an item with two qualifiers shows the nested list with two entries.
                // Null or empty qualifiers hide the nested list.
                if (!itemsList[position].content?.qualifiers.isNullOrEmpty()) {
                    holder.binding.recycler.visibility = View.VISIBLE
                    // Nested scrolling is turned off so scroll gestures stay with the outer list
                    // instead of the inner one.
                    holder.binding.recycler.isNestedScrollingEnabled = false
                    // A new layout manager and adapter are set on every bind. They replace
                    // whatever a recycled holder showed for its earlier row.
                    holder.binding.recycler.layoutManager = LinearLayoutManager(context)
                    holder.binding.recycler.adapter = VideoTopicAdapter(
                        context,
                        itemsList[position].content?.qualifiers!!
                    )
                } else holder.binding.recycler.visibility = View.GONE

                // The whole card takes the click, and the listener gets the position from this
                // bind.
                holder.binding.card.setOnClickListener(TopicItemClickListener(this, position))
            } catch (e: Exception) {
                // Any failure in this row, such as an index beyond the list, is printed. The
                // remaining steps for the row are skipped.
                e.printStackTrace()
            }
        } else if (holder is SessionViewHolder) {
            // Any exception here is caught and printed, and every later step for this row is
            // skipped. A bad hlColor is caught on its own, so the icons and the click listener
            // are still set on this row.
            try {
                if (position == 0) {
                    holder.binding.dividerView.visibility = View.GONE
                } else holder.binding.dividerView.visibility = View.VISIBLE
                itemsList[position].content?.title?.let { title ->
                    holder.binding.detailText.text = toPlainText(title)
                }
                // A blank subtitle hides its view. A null subtitle skips this step and leaves the
                // view as it was.
                itemsList[position].content?.subTitle?.let { subTitle ->
                    if (!subTitle.isBlank()) {
                        holder.binding.subtitleText.visibility = View.VISIBLE
                        holder.binding.subtitleText.text = toPlainText(subTitle)
                    } else {
                        holder.binding.subtitleText.visibility = View.GONE
                    }
                }
                // hlText follows the same rule as the subtitle and is shown in titleText.
                itemsList[position].content?.hlText?.let { hlText ->
                    if (!hlText.isBlank()) {
                        holder.binding.titleText.visibility = View.VISIBLE
                        holder.binding.titleText.text = toPlainText(hlText)
                    } else {
                        holder.binding.titleText.visibility = View.GONE
                    }
                }

                itemsList[position].content?.hlColor?.let { hlColor ->
                    if (!hlColor.isBlank()) {
                        // Color.parseColor accepts forms such as "#FF5722" or "#80FF5722". A
                        // string like "#12" throws IllegalArgumentException, which is caught here,
                        // so titleText keeps its current background.
                        try {
                            holder.binding.titleText.setBackgroundColor(
                                Color.parseColor(
                                    hlColor
                                )
                            )
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }
                }
                // navIcon fills rightIcon here, and icon fills leftIcon below, both with the image
                // placeholders.
                itemsList[position].content?.navIcon?.let { navIcon ->
                    val sharedPreferences =
                        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        if (navIcon.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(navIcon))
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.rightIcon)
                        } else {
                            Glide.with(context).load(navIcon)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.rightIcon)
                        }
                    } else {
                        if (navIcon.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(navIcon))
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.rightIcon)
                        } else {
                            Glide.with(context).load(navIcon)
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.rightIcon)
                        }
                    }
                }
                itemsList[position].content?.icon?.let { icon ->
                    val sharedPreferences =
                        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        if (icon.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(icon))
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.leftIcon)
                        } else {
                            Glide.with(context).load(icon)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.leftIcon)
                        }
                    } else {
                        if (icon.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(icon))
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.leftIcon)
                        } else {
                            Glide.with(context).load(icon)
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.leftIcon)
                        }
                    }
                }
                // The third argument is 1 here, while simple rows pass 0 to their listener.
                holder.binding.contentLayout.setOnClickListener(
                    ItemClickListener(
                        this,
                        position,
                        1
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is SimpleViewHolder) {
            try {
                // In simple rows the overlay is the view hidden at position 0. It is set both ways
                // for the same recycling reason as the dividers.
                if (position == 0) {
                    holder.binding.overlay.visibility = View.GONE
                } else holder.binding.overlay.visibility = View.VISIBLE
                // A null title leaves the label unchanged, as in the video branch.
                itemsList[position].content?.title?.let { title ->
                    holder.binding.label.text = toPlainText(title)
                }
                // navIcon goes into the image view here, and icon goes into the badge view below.
                itemsList[position].content?.navIcon?.let { navIcon ->
                    val sharedPreferences =
                        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        if (navIcon.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(navIcon))
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.image)
                        } else {
                            Glide.with(context).load(navIcon)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.image)
                        }
                    } else {
                        if (navIcon.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(navIcon))
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.image)
                        } else {
                            Glide.with(context).load(navIcon)
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.image)
                        }
                    }
                }
                itemsList[position].content?.icon?.let { icon ->
                    val sharedPreferences =
                        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        if (icon.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(icon))
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.badge)
                        } else {
                            Glide.with(context).load(icon)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.badge)
                        }
                    } else {
                        if (icon.startsWith("ic_")) {
                            Glide.with(context)
                                .load(getDrawableResId(icon))
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.badge)
                        } else {
                            Glide.with(context).load(icon)
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.badge)
                        }
                    }
                }
                // The whole container takes the click, with 0 as the third argument.
                holder.binding.container.setOnClickListener(ContentClickListener(this, position, 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Resolves an image name such as "ic_..." to a drawable bundled with the app.
    fun getDrawableResId(resourceName: String): Int {
        // getIdentifier looks up the name among drawable resources in the app's own package and
        // returns 0 when no drawable has that name.
        var id: Int =
            context.getResources().getIdentifier(resourceName, "drawable", context.packageName)
        return id
    }

    /**
     * Strips HTML markup to plain text. For example, "<b>Algebra</b> &amp; Sets" becomes "Algebra
     * & Sets". API 24 and later use FROM_HTML_MODE_LEGACY, and older versions use the one-argument
     * form.
     */
    fun toPlainText(text: String): String {
        // fromHtml returns styled text, and toString keeps only its characters, so styling and
        // links are dropped.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
            text,
            Html.FROM_HTML_MODE_LEGACY
        ).toString() else Html.fromHtml(text).toString()
    }

    /**
     * Each holder keeps its binding, so onBindViewHolder reaches the row's views through
     * holder.binding. This holder serves type 1 rows.
     */
    inner class VideoViewHolder(val binding: CardRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the type 2 layout, whose views are filled by the session branch of onBindViewHolder.
     */
    inner class SessionViewHolder(val binding: IconListItemBinding) :
        RecyclerView.ViewHolder(
            binding.rootView
        )

    /**
     * Holds the type 3 layout, whose views are filled by the simple branch of onBindViewHolder.
     */
    inner class SimpleViewHolder(val binding: CardImageBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

}

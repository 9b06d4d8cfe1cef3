/*
 * Shows a list in a RecyclerView as one of six card layouts, picking the layout once per adapter
 * from the type string rather than per item. Most layouts expect each element to be an
 * IglTabContentItemModel, while the "faq" layout expects a list of two strings. onCreateViewHolder
 * inflates the binding for the view-type code. onBindViewHolder then finds the branch by holder
 * class, fills text through toPlainText and loads images with Glide, choosing placeholders from
 * the "nightmode" preference. Icon names starting with "ic_" are resolved to bundled drawables by
 * getIconResourceId. Several layouts pass the bound item to itemClickListener when tapped.
 */
package app.adapter.click

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.CardImageBinding2
import app.binding.EmptyViewBinding
import app.binding.ImageTextRowBinding
import app.binding.ItemTestCardBinding
import app.binding.PageItemBinding
import app.binding.ProfileCardBinding
import app.binding.TestimonialBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import `in`.quaralix.prep.utils.ExpandableTextView

/**
 * items may be null and may hold elements of any type, but each bind casts the element to the type
 * its layout expects, so every element must match the layout chosen by type. A null
 * itemClickListener makes every click handler below do nothing.
 */
class EdgeContentAdapter(
    val context: Context,
    val items: List<Any?>?,
    private val type: String,
    val itemClickListener: ((Any) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list and an empty list both give 0, so neither onCreateViewHolder nor
        // onBindViewHolder is called for them.
        return if (!items.isNullOrEmpty()) items.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Position is ignored, so every row of one adapter shares one layout; for example, type
        // "quotes" yields 204 for every position, and that builds a ReviewViewHolder. The match is
        // case-sensitive, so "FAQ" falls through to 0.
        return when (type) {
            "faq" -> 202
            "clickablelist" -> 203
            "listdisplay" -> 201
            "simplesummary" -> 205
            "quotes" -> 204
            "listdownloadable" -> 206
            else -> {
                // No case in onCreateViewHolder matches 0, so it builds the AnimationEffect holder
                // over EmptyViewBinding, and no branch in onBindViewHolder handles that holder.
                0
            }
        }
    }

    /**
     * Six separate instance checks find the branch, and a holder matches at most one. Every branch
     * casts items!![position]. If the list is null or an element has the wrong type, the error is
     * thrown inside that branch's try, printed, and the rest of the branch is skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MentorViewHolder) {
            try {
                with(holder) {
                    binding.title.text = toPlainText(
                        (items!![position] as IglTabContentItemModel).title
                    )
                    // isBlank treats empty and whitespace-only subtitles alike, so a subtitle of "
                    // " removes the text view from the layout instead of showing blank space.
                    if ((items!![position] as IglTabContentItemModel).subtitle.isBlank()) {
                        binding.text.visibility = View.GONE
                    } else {
                        binding.text.visibility = View.VISIBLE
                        binding.text.text = toPlainText(
                            (items!![position] as IglTabContentItemModel).subtitle
                        )
                    }
                }
                // The preference file "LoginPref" is read with a default of false, so a missing
                // "nightmode" key counts as day mode. Every branch reads it again on every bind,
                // so a changed preference reaches rows as they are rebound.
                val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                // In this branch, night mode selects ic_image_placeholder and day mode selects
                // ic_image_placeholder_night as both the placeholder and the error drawable.
                if (sharedPreferences.getBoolean("nightmode", false)) {
                    Glide.with(context)
                        .load((items!![position] as IglTabContentItemModel).image)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(holder.binding.avatar as ImageView)
                } else {
                    Glide.with(context)
                        .load((items!![position] as IglTabContentItemModel).image)
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .into(holder.binding.avatar as ImageView)
                }

                (holder.binding.settingsIcon as View).setOnClickListener {
                    // Only the settings icon, not the whole card, forwards the item here. The
                    // position is captured when the row is bound.
                    itemClickListener?.invoke(
                        items!![position] as IglTabContentItemModel
                    )
                }
            } catch (ex: Exception) {
                // A failure here, such as a ClassCastException from a mismatched element, is
                // printed instead of crashing. The row keeps whatever its views already showed.
                ex.printStackTrace()
            }
        }
        if (holder is SubjectViewHolder) {
            try {
                with(holder) {
                    // The item's title goes into subtitleText and its subtitle into titleText. The
                    // same crossed mapping is used by DownloadViewHolder.
                    binding.subtitleText.text = toPlainText(
                        (items!![position] as IglTabContentItemModel).title
                    )
                    if ((items!![position] as IglTabContentItemModel).subtitle.isBlank()) {
                        binding.titleText.visibility = View.GONE
                    } else {
                        binding.titleText.visibility = View.VISIBLE
                        binding.titleText.text = toPlainText(
                            (items!![position] as IglTabContentItemModel).subtitle
                        )
                    }
                    // Icons named "ic_..." are bundled drawables, anything else is loaded as a URL
                    if ((items!![position] as IglTabContentItemModel).icon
                            .startsWith("ic_")
                    ) {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            // For an icon such as "ic_book", getIconResourceId returns that
                            // drawable's int id, which Glide loads as a resource. The night flag
                            // changes only the placeholder and error drawables, not the icon
                            // itself.
                            Glide.with(context)
                                .load(getIconResourceId((items!![position] as IglTabContentItemModel).icon))
                                .placeholder(R.drawable.ic_image_placeholder_night
                                )
                                .error(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .into(holder.binding.imageView)
                        } else {
                            Glide.with(context)
                                .load(getIconResourceId((items!![position] as IglTabContentItemModel).icon))
                                .placeholder(
                                    R.drawable.ic_image_placeholder
                                )
                                .error(
                                    R.drawable.ic_image_placeholder
                                )
                                .into(holder.binding.imageView)
                        }
                    } else {
                        // Any other icon string is passed to Glide unchanged, and Glide treats a
                        // String model as a URL, file path or URI.
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load((items!![position] as IglTabContentItemModel).icon)
                                .placeholder(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .error(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .into(holder.binding.imageView)
                        } else {
                            Glide.with(context)
                                .load((items!![position] as IglTabContentItemModel).icon)
                                .placeholder(
                                    R.drawable.ic_image_placeholder
                                )
                                .error(
                                    R.drawable.ic_image_placeholder
                                )
                                .into(holder.binding.imageView)
                        }
                    }
                    // Unlike the mentor card, the whole row root is clickable here.
                    holder.binding.rlItemRoot.setOnClickListener {
                        itemClickListener?.invoke(items!![position] as IglTabContentItemModel)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // The three with-blocks that follow share one try. An exception in the name or image block
        // therefore also skips the rating block.
        if (holder is ReviewViewHolder) {
            try {
                with(holder) {
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    // The name is always bold #348BCF, followed by " | ". The description is
                    // #282828 in day mode and #FFFFFF in night mode, so name "A" with desc "B"
                    // shows a blue bold A, then " | B".
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY needs API 24 (N).
                        // Older devices use the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // name and desc are joined into the markup without escaping, so any
                            // tags or entities inside them are interpreted rather than shown
                            // literally. This is unlike the fields sent through toPlainText.
                            binding.nameView.text = Html.fromHtml(
                                "<b><font color=\"#348BCF\">" +
                                        (items!![position] as IglTabContentItemModel).name +
                                        "</font></b>" +
                                        " | " + "<font color=\"#282828\">" +
                                        (items!![position] as IglTabContentItemModel).desc + "</font>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            binding.nameView.text = Html.fromHtml(
                                "<b><font color=\"#348BCF\">" +
                                        (items!![position] as IglTabContentItemModel).name +
                                        "</font></b>" +
                                        " | " + "<font color=\"#282828\">" +
                                        (items!![position] as IglTabContentItemModel).desc + "</font>"
                            )
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.nameView.text = Html.fromHtml(
                                "<b><font color=\"#348BCF\">" +
                                        (items!![position] as IglTabContentItemModel).name +
                                        "</font></b>" +
                                        " | " + "<font color=\"#FFFFFF\">" +
                                        (items!![position] as IglTabContentItemModel).desc + "</font>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            binding.nameView.text = Html.fromHtml(
                                "<b><font color=\"#348BCF\">" +
                                        (items!![position] as IglTabContentItemModel).name +
                                        "</font></b>" +
                                        " | " + "<font color=\"#FFFFFF\">" +
                                        (items!![position] as IglTabContentItemModel).desc + "</font>"
                            )
                        }
                    }
                }

                with(holder) {
                    binding.reviewText.text = toPlainText(
                        (items!![position] as IglTabContentItemModel).fullText
                    )
                    // Each bind attaches a new ExpandStateListener, and that listener ignores
                    // every state change.
                    binding.reviewText.setOnStateChangeListener(ExpandStateListener())
                    binding.reviewText.textReadMore = (items!![position] as IglTabContentItemModel).readMore
                    // The card has two image views. When img is non-blank, image is cleared and
                    // emptied and img loads into userImage. Otherwise userImage is cleared and
                    // portraitChar loads into image. Glide's clear cancels pending loads on the
                    // unused view, so a recycled row does not receive a picture requested for an
                    // earlier item.
                    if (!(items!![position] as IglTabContentItemModel).img.isBlank()
                    ) {
                        Glide.with(context).clear(holder.binding.image)
                        holder.binding.image.setImageDrawable(null)
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load((items!![position] as IglTabContentItemModel).img)
                                .placeholder(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .error(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .into(holder.binding.userImage)
                        } else {
                            Glide.with(context)
                                .load((items!![position] as IglTabContentItemModel).img)
                                .placeholder(
                                    R.drawable.ic_image_placeholder
                                )
                                .error(
                                    R.drawable.ic_image_placeholder
                                )
                                .into(holder.binding.userImage)
                        }
                    } else {
                        Glide.with(context).clear(holder.binding.userImage)
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            // portraitChar is handed to Glide as a load model in the same way as
                            // img.
                            Glide.with(context)
                                .load((items!![position] as IglTabContentItemModel).portraitChar)
                                .placeholder(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .error(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .into(holder.binding.image)
                        } else {
                            Glide.with(context)
                                .load((items!![position] as IglTabContentItemModel).portraitChar)
                                .placeholder(
                                    R.drawable.ic_image_placeholder
                                )
                                .error(
                                    R.drawable.ic_image_placeholder
                                )
                                .into(holder.binding.image)
                        }
                    }
                }
                with(holder) {
                    // rating is a string that is both shown and parsed: "4.5" displays as text and
                    // becomes 4.5f on the bar. A blank or non-numeric value throws
                    // NumberFormatException after the text is already set, so the bar keeps its
                    // previous rating.
                    binding.ratingView.text = toPlainText(
                        (items!![position] as IglTabContentItemModel).rating
                    )
                    binding.ratingBar.rating = (items!![position] as IglTabContentItemModel).rating
                        .toDouble().toFloat()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // This layout shows only the caption and icon and sets no click listener, so the item is
        // never passed to itemClickListener.
        if (holder is OverviewHeaderViewHolder) {
            try {
                with(holder) {
                    // The caption comes from the item's text field, not from title as in the other
                    // layouts.
                    binding.caption.text = toPlainText(
                        (items!![position] as IglTabContentItemModel).text
                    )

                    // The same "ic_" rule applies: bundled drawable names go through
                    // getIconResourceId, and anything else is loaded as given.
                    if ((items!![position] as IglTabContentItemModel).icon.startsWith("ic_")) {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load(getIconResourceId((items!![position] as IglTabContentItemModel).icon))
                                .placeholder(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .error(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .into(holder.binding.titleIcon)
                        } else {
                            Glide.with(context)
                                .load(getIconResourceId((items!![position] as IglTabContentItemModel).icon))
                                .placeholder(
                                    R.drawable.ic_image_placeholder
                                )
                                .error(
                                    R.drawable.ic_image_placeholder
                                )
                                .into(holder.binding.titleIcon)
                        }
                    } else {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load((items!![position] as IglTabContentItemModel).icon)
                                .placeholder(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .error(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .into(holder.binding.titleIcon)
                        } else {
                            Glide.with(context)
                                .load((items!![position] as IglTabContentItemModel).icon)
                                .placeholder(
                                    R.drawable.ic_image_placeholder
                                )
                                .error(
                                    R.drawable.ic_image_placeholder
                                )
                                .into(holder.binding.titleIcon)
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Here each element must be a list whose index 0 fills subtitleText and index 1 fills
        // titleText. A one-element list throws IndexOutOfBoundsException after the first text is
        // set.
        if (holder is FaqViewHolder) {
            try {
                with(holder) {
                    binding.subtitleText.text = toPlainText(
                        (items!![position] as List<String>)[0]
                    )

                    binding.titleText.text = toPlainText(
                        (items!![position] as List<String>)[1]
                    )
                }
                with(holder.binding) {
                    // Tapping layout3 toggles the answer area using layout1's visibility as the
                    // only state. When it is visible, layout1 and thumbnail are hidden and badge
                    // is shown; when it is not, the reverse happens. FAQ rows never call
                    // itemClickListener.
                    layout3.setOnClickListener {
                        if (holder.binding.layout1.visibility == View.VISIBLE) {
                            holder.binding.layout1.visibility = View.GONE
                            holder.binding.thumbnail.visibility = View.GONE
                            holder.binding.badge.visibility = View.VISIBLE
                        } else {
                            holder.binding.layout1.visibility = View.VISIBLE
                            holder.binding.thumbnail.visibility = View.VISIBLE
                            holder.binding.badge.visibility = View.GONE
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        if (holder is DownloadViewHolder) {
            try {
                with(holder) {
                    binding.subtitleText.text = toPlainText(
                        (items!![position] as IglTabContentItemModel).title
                    )
                    // As in the subject layout, a blank subtitle hides titleText instead of
                    // leaving an empty line.
                    if ((items!![position] as IglTabContentItemModel).subtitle.isBlank()) {
                        binding.titleText.visibility = View.GONE
                    } else {
                        binding.titleText.visibility = View.VISIBLE
                        binding.titleText.text = toPlainText(
                            (items!![position] as IglTabContentItemModel).subtitle
                        )
                    }

                    // Icon resolution follows the "ic_" rule used by the subject and overview
                    // layouts, here targeting iconImage.
                    if ((items!![position] as IglTabContentItemModel).icon
                            .startsWith("ic_")
                    ) {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load(getIconResourceId((items!![position] as IglTabContentItemModel).icon))
                                .placeholder(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .error(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .into(holder.binding.iconImage)
                        } else {
                            Glide.with(context)
                                .load(getIconResourceId((items!![position] as IglTabContentItemModel).icon))
                                .placeholder(
                                    R.drawable.ic_image_placeholder
                                )
                                .error(
                                    R.drawable.ic_image_placeholder
                                )
                                .into(holder.binding.iconImage)
                        }
                    } else {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load((items!![position] as IglTabContentItemModel).icon)
                                .placeholder(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .error(
                                    R.drawable.ic_image_placeholder_night
                                )
                                .into(holder.binding.iconImage)
                        } else {
                            Glide.with(context)
                                .load((items!![position] as IglTabContentItemModel).icon)
                                .placeholder(
                                    R.drawable.ic_image_placeholder
                                )
                                .error(
                                    R.drawable.ic_image_placeholder
                                )
                                .into(holder.binding.iconImage)
                        }
                    }
                }
                with(holder.binding) {
                    // The adapter performs no download itself. Tapping contentLayout only passes
                    // the item to itemClickListener.
                    contentLayout.setOnClickListener {
                        itemClickListener?.invoke(
                            items!![position] as IglTabContentItemModel
                        )
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Wraps the profile card inflated for view type 201 ("listdisplay").
     */
    inner class MentorViewHolder(val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.root)

    inner class SubjectViewHolder(val binding: PageItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class FaqViewHolder(val binding: ItemTestCardBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ReviewViewHolder(val binding: TestimonialBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The item view is binding.container cast to View, rather than the binding's root.
     */
    inner class OverviewHeaderViewHolder(val binding: CardImageBinding2) : RecyclerView.ViewHolder(binding.container as View)

    inner class DownloadViewHolder(val binding: ImageTextRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The parameter named type shadows the class's type string, so inside this method it is the
     * int code from getItemViewType. For example, 205 inflates CardImageBinding2, and any code
     * outside 201 to 206 falls to the empty-view branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {

            201 -> MentorViewHolder(
                ProfileCardBinding.inflate(LayoutInflater.from(context))
            )

            202 -> FaqViewHolder(
                ItemTestCardBinding.inflate(LayoutInflater.from(context))
            )

            203 -> SubjectViewHolder(
                PageItemBinding.inflate(LayoutInflater.from(context))
            )

            204 -> ReviewViewHolder(
                TestimonialBinding.inflate(LayoutInflater.from(context))
            )

            205 -> OverviewHeaderViewHolder(
                CardImageBinding2.inflate(LayoutInflater.from(context))
            )

            206 -> DownloadViewHolder(
                ImageTextRowBinding.inflate(LayoutInflater.from(context))
            )
            else -> AnimationEffect(
                EmptyViewBinding.inflate(LayoutInflater.from(context))
            )
        }
    }

    /**
     * A nested class, not an inner one, so it keeps no reference to the adapter. Its
     * onStateChanged ignores isShrink.
     */
    class ExpandStateListener : ExpandableTextView.OnStateChangeListener {
        override fun onStateChanged(isShrink: Boolean) {}
    }

    /**
     * Looks the name up among this app package's drawables, so "ic_book" resolves to the id of
     * R.drawable.ic_book. Resources.getIdentifier returns 0 when no drawable has that name.
     */
    fun getIconResourceId(resourceName: String?): Int {
        val resources = context.resources
        val packageName = context.packageName
        return resources.getIdentifier(resourceName, "drawable", packageName)
    }

    /**
     * Strips tags and decodes entities, returning only the visible text, so "<b>A &amp; B</b>"
     * becomes "A & B". Every text field shown by this adapter passes through here, except the
     * review name line, which keeps its markup.
     */
    fun toPlainText(input: String?): String {
        // On API 24 and later the two-argument call is used. Older devices use the one-argument
        // form, which the platform treats as legacy mode, so both paths strip markup the same way.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            Html.fromHtml(input).toString()
        }
    }

}

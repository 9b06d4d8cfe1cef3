/*
 * Lays out a list of LiveClassFooterModel entries two to a row. For each item, a CardBinding2 row
 * gets the name, two description texts and a center-cropped image loaded by Glide. getItemCount
 * computes the row count and records whether the list length is odd. onBindViewHolder relies on
 * those two fields to decide whether a row holds the lone last item or a pair, and row position p
 * covers items 2p and 2p+1. Click listeners receive this adapter together with either the position
 * or an IntRef holding the pair's first item index, and the night-mode flag in shared preferences
 * picks between day and night placeholders.
 */
package app.liveclass

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter2.LinearItemHolder
import app.binding.CardBinding2
import app.home.HomeClickListener
import kotlin.jvm.internal.Ref
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.LiveClassFooterModel

class TopFacultiesAdapter(public val context: Context, public val items: List<LiveClassFooterModel?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set when the list length is odd; onBindViewHolder treats the last row as a single-item row
     * only while this is true.
     */
    var hasUnpairedItem: Boolean = false
    /**
     * Counts rows, not items: the constructor sets it to the number of full pairs, and
     * getItemCount adds one for an odd leftover.
     */
    var pairCount: Int = 0

    init {
        pairCount = items.size / 2
    }

    // Each row shows two items; an odd last item gets a row of its own.
    override fun getItemCount(): Int {
        // Worked example: 5 items give 5 / 2 = 2 full pairs, and the remainder 1 marks an unpaired
        // item, so the count becomes 3. Rows 0 and 1 then hold items 0 to 3, and row 2 holds item
        // 4 alone, while 4 items give 2 rows with no leftover. onBindViewHolder reads pairCount as
        // last written here.
        pairCount = items.size / 2
        if (items.size % 2 == 1) {
            hasUnpairedItem = true
            pairCount++
        }
        return pairCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order = holder as LinearItemHolder
        try {
            // These center-crop options are shared by every image load in this bind.
            val options = RequestOptions().centerCrop()

            // Single-item branch: with 5 items pairCount is 3, so position 2 binds items[4], the
            // last element, rather than an index derived from the position.
            if (position == pairCount - 1 && hasUnpairedItem) {

                (order.binding.cvRow1 as View).visibility = View.INVISIBLE
                // Null fields are skipped, which leaves whatever text the recycled row showed
                // earlier.
                if (items!![items!!.size - 1]!!.name != null) {
                    order.binding.tvHeaderSubtitle.text = items!![items!!.size - 1]!!.name
                }
                if (items!![items!!.size - 1]!!.descOneText != null) {
                    order.binding.tvHorizontalItemsCount.text = items!![items!!.size - 1]!!.descOneText
                }
                if (items!![items!!.size - 1]!!.descTwoText != null) {
                    order.binding.tvHorizontalItemsUnit.text = items!![items!!.size - 1]!!.descTwoText
                }
                val prefs = context.getSharedPreferences(
                    "LoginPref", Context.MODE_PRIVATE
                )
                val editor = prefs.edit()
                // The night-mode flag defaults to false, so the day placeholder is used when the
                // preference was never written.
                if (prefs.getBoolean("nightmode", false) == true) {

                    Glide.with(context)
                        .load(items!![items!!.size - 1]!!.imgUrl)
                        .placeholder(R.drawable.ic_placeholder_square_night)
                        .apply(options)
                        .error(R.drawable.ic_placeholder_square_night)
                        .into(order.binding.ivIcon);
                } else {

                    Glide.with(context)
                        .load(items!![items!!.size - 1]!!.imgUrl)
                        .placeholder(R.drawable.ic_placeholder_square)
                        .apply(options)
                        .error(R.drawable.ic_placeholder_square)
                        .into(order.binding.ivIcon)
                }
                // This row's listener gets the row position, not an item index.
                order.binding.cvHeaderContainer.setOnClickListener(HomeItemClickListener(this, position))
            } else {

                (order.binding.cvRow1 as View).visibility = View.VISIBLE
                // The index is kept in an IntRef so that the same mutable holder object can be
                // passed to both click listeners below.
                val positionHolder = Ref.IntRef()
                positionHolder.element = position
                // Position 0 stays 0 and any other position is doubled, so position 1 starts at
                // item 2 and position 2 at item 4. The pair's first item fills the Subtitle, Count
                // and Unit views and ivIcon, and the second fills the Title, Indicator1Description
                // and ivIndicator3 views.
                if (position != 0) {
                    positionHolder.element = position * 2
                }
                // If an index falls past the end of the list or an entry is null, the exception is
                // caught below, and the rest of the row stays as it was.
                if (items!![positionHolder.element]!!.name != null) {
                    order.binding.tvHeaderSubtitle.text = items!![positionHolder.element]!!.name
                }
                if (items!![positionHolder.element + 1]!!.name != null) {
                    order.binding.tvHeaderTitle.text = items!![positionHolder.element + 1]!!.name
                }
                if (items!![positionHolder.element]!!.descOneText != null) {
                    order.binding.tvHorizontalItemsCount.text = items!![positionHolder.element]!!.descOneText
                }
                if (items!![positionHolder.element + 1]!!.descOneText != null) {
                    order.binding.tvHorizontalItemsTitle.text = items!![positionHolder.element + 1]!!.descOneText
                }

                if (items!![positionHolder.element]!!.descTwoText != null) {
                    order.binding.tvHorizontalItemsUnit.text = items!![positionHolder.element]!!.descTwoText
                }
                if (items!![positionHolder.element + 1]!!.descTwoText != null) {
                    (order.binding.tvIndicator1Description as AppCompatTextView).text = items!![positionHolder.element + 1]!!.descTwoText
                }
                val prefs = context.getSharedPreferences(
                    "LoginPref", Context.MODE_PRIVATE
                )
                val editor = prefs.edit()
                if (prefs.getBoolean("nightmode", false) == true) {

                    Glide.with(context)
                        .load(items!![positionHolder.element]!!.imgUrl)
                        .placeholder(R.drawable.ic_placeholder_square_night)
                        .apply(options)
                        .error(R.drawable.ic_placeholder_square_night)
                        .into(order.binding.ivIcon);

                    Glide.with(context)
                        .load(items!![positionHolder.element + 1]!!.imgUrl)
                        .placeholder(R.drawable.ic_placeholder_square_night)
                        .apply(options)
                        .error(R.drawable.ic_placeholder_square_night)
                        .into(order.binding.ivIndicator3 as ImageView)
                } else {

                    Glide.with(context)
                        .load(items!![positionHolder.element]!!.imgUrl)
                        .placeholder(R.drawable.ic_placeholder_square)
                        .apply(options)
                        .error(R.drawable.ic_placeholder_square)
                        .into(order.binding.ivIcon)
                    Glide.with(context)
                        .load(items!![positionHolder.element + 1]!!.imgUrl)
                        .placeholder(R.drawable.ic_placeholder_square)
                        .apply(options)
                        .error(R.drawable.ic_placeholder_square)
                        .into(order.binding.ivIndicator3 as ImageView)
                }

                // Both listeners share positionHolder, and HomeClickListener also receives the
                // value 1.
                order.binding.cvHeaderContainer.setOnClickListener(HomeClickListener(this, positionHolder, 1))
                order.binding.cvRow1.setOnClickListener(NextItemClickListener(this, positionHolder))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The row is inflated without a parent, and each required child is looked up in turn.
     * missingId is advanced before each lookup, so the exception names the first view that was not
     * found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.recycler_item_top_faculties_parent, null, false)
        var missingId = R.id.cv_parent
        val parentCard: CardView? = ViewBindings.findChildViewById(view, R.id.cv_parent)
        if (parentCard != null) {
            missingId = R.id.cv_parent_two
            val parentCardTwo: CardView? = ViewBindings.findChildViewById(view, R.id.cv_parent_two)
            if (parentCardTwo != null) {
                missingId = R.id.iv_test_image1
                val firstImage: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.iv_test_image1)
                if (firstImage != null) {
                    missingId = R.id.iv_test_image2
                    val secondImage: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.iv_test_image2)
                    if (secondImage != null) {
                        missingId = R.id.tv_maintext1
                        val firstMainText: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_maintext1)
                        if (firstMainText != null) {
                            missingId = R.id.tv_maintext2
                            val secondMainText: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_maintext2)
                            if (secondMainText != null) {
                                missingId = R.id.tv_subheading1
                                val firstSubheading: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_subheading1)
                                if (firstSubheading != null) {
                                    missingId = R.id.tv_subheading2
                                    val secondSubheading: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_subheading2)
                                    if (secondSubheading != null) {
                                        missingId = R.id.tv_subtext1
                                        val firstSubtext: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_subtext1)
                                        if (firstSubtext != null) {
                                            missingId = R.id.tv_subtext2
                                            val secondSubtext: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_subtext2)
                                            if (secondSubtext != null) {
                                                // The root view is cast to LinearLayout, so the
                                                // layout's root must be one.
                                                val binding: CardBinding2 = CardBinding2(
                                                    view as LinearLayout, parentCard, parentCardTwo, firstImage, secondImage,
                                                    firstMainText, secondMainText, firstSubheading, secondSubheading,
                                                    firstSubtext, secondSubtext
                                                )
                                                return LinearItemHolder(binding)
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
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

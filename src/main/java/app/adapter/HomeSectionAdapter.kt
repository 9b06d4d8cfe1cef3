/*
 * Drives one RecyclerView section made of optional leading items (a description label, a
 * horizontal list over bannerData, a nested list of primaryTabs), one item per dataRows entry, and
 * two more optional items: a nested list of secondaryTabs and a type-5 toggle item. getItemCount
 * adds one item to dataRows.size for each optional part that is present. getItemViewType maps a
 * position to a type code by re-testing the same fields in the same order. onCreateViewHolder
 * turns the code into a holder class, and onBindViewHolder picks the content by that class. All
 * four methods depend on the same flags: non-empty primaryTabs, secondaryTabs and bannerData,
 * non-blank descriptionText, and a tabLimit other than -100 or 0. If any of these changes, count,
 * types and binding must all be refreshed together through a notify call.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapters.HomeTabAdapter
import app.analytics.adapter.BlockContentHolder
import app.analytics.adapter.BlockHeaderHolder
import app.analytics.adapter.BlockHolder
import app.analytics.adapter.DetailHolder
import app.analytics.adapter.LabelHolder
import app.analytics.adapter.MetricHolder
import app.analytics.adapter.TabContentHolder
import app.analytics.adapter.TabHeaderHolder
import app.binding.EdgeMockListBinding
import app.binding.MockDescHeaderBinding
import app.binding.MockTestCardBinding
import app.binding.RecyclerItemVideoLessonCardBinding
import app.binding.ShowMoreBinding
import app.dialogs.ItemCallback

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabModel

/**
 * Keeps every input in fields that only the constructors assign, apart from expanded, which the
 * toggle click flips. primaryTabs, secondaryTabs, tabLimit, eventCallback and expanded are public
 * vars, so outside code can change them; after doing so it has to notify the adapter, or the count
 * and types will disagree with the content.
 */
class HomeSectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for every inflation, for resource colors, for SharedPreferences and for the nested
     * adapters. When it is null, the row binders return early and the nested lists get a null
     * adapter.
     */
    private var context: Context? = null
    /**
     * When non-empty, adds one leading item of type 3 and moves every data row down by one
     * position. Null and empty are treated alike because every test uses isNullOrEmpty.
     */
    var primaryTabs: List<HomeTabModel>? = emptyList()
    /**
     * When non-empty, adds one item of type 4 at a position computed by ListUtils.adjustedSize.
     * Unlike primaryTabs, it is never subtracted when a position is turned into a dataRows index.
     */
    var secondaryTabs: List<HomeTabModel>? = emptyList()
    /**
     * Each inner list is one row. Which element holds the status code (AV, UP, CS or CO) depends
     * on the holder: the second-to-last element for MetricHolder, element 2 for TabHeaderHolder.
     * If a row is too short for an element that is read, the exception is caught and the holder is
     * left partly bound.
     */
    private var dataRows: List<List<String>> = emptyList()
    /**
     * Type code returned for every position that no leading, tab or toggle item claims. In
     * onCreateViewHolder, 0 maps to MetricHolder, 2 to TabHeaderHolder, and any code without its
     * own case to TabContentHolder. This value therefore chooses the layout of every data row.
     */
    private var defaultViewType: Int = 0
    /**
     * activity, fragment, sectionTitle and sourceId are used only to build the HomeTabAdapter for
     * both tab lists. If activity, sectionTitle or sourceId is null, no adapter is built. fragment
     * is passed on even when it is null.
     */
    private var activity: Activity? = null
    private var fragment: Fragment? = null
    private var sourceId: String? = null
    private var sectionTitle: String? = null
    /**
     * -100 is the default. The value is only ever compared with -100 and 0. Any other value, for
     * example 5 or -1, adds the type-5 toggle item to both the count and the types; the number
     * itself is not used further here.
     */
    var tabLimit: Int = -100
    /**
     * Receives each event from both nested HomeTabAdapter lists through the lambda built in
     * onBindViewHolder. When it is null, the safe call skips the event.
     */
    @JvmField var eventCallback: ItemCallback? = null
    /**
     * Non-blank text adds the type-100 label item at position 0 and moves data rows down by one.
     * Null, empty and whitespace-only text count as absent.
     */
    private var descriptionText: String? = null
    /**
     * Read only by the type-5 item. With two or more entries, element 0 is shown while expanded is
     * true and element 1 while it is false; with fewer, fixed labels are used. A click flips
     * expanded only if this list is non-empty.
     */
    private var previewList: List<String>? = null
    /**
     * Flipped by a click on the type-5 item and read each time that item is bound. getItemCount
     * and getItemViewType never read it, so toggling it changes only that item's label and arrow
     * here.
     */
    @JvmField var expanded: Boolean = false
    /**
     * When non-empty, adds the type-99 item, which comes right after the label if there is one.
     * The list is handed to MockBannerAdapter to fill a horizontal nested list.
     */
    private var bannerData: List<Map<String, String>>? = null


    /**
     * Full constructor for sections that may carry tab lists, bannerData and the toggle item.
     * Every argument is stored as a reference and not copied, so if the caller later mutates the
     * lists behind these read-only types, the count, types and bindings change with them.
     */
    constructor(
        ctx: Context?,
        activity: Activity?,
        fragment: Fragment?,
        sourceId: String?,
        title: String?,
        limit: Int,
        primaryTabs: List<HomeTabModel>?,
        secondaryTabs: List<HomeTabModel>?,
        eventCallback: ItemCallback?,
        dataList: List<List<String>>,
        defaultViewType: Int,
        descriptionText: String?,
        previewList: List<String>?,
        bannerData: List<Map<String, String>>
    ) {
        context = ctx
        this.activity = activity
        this.fragment = fragment
        this.sourceId = sourceId
        this.sectionTitle = title
        // limit is stored without any check; see tabLimit for which values add an item.
        this.tabLimit = limit
        this.primaryTabs = primaryTabs
        this.secondaryTabs = secondaryTabs
        this.eventCallback = eventCallback
        dataRows = dataList
        this.defaultViewType = defaultViewType
        this.descriptionText = descriptionText
        this.previewList = previewList
        this.bannerData = bannerData
    }

    /**
     * The eight branches are the eight combinations of non-empty secondaryTabs, primaryTabs and
     * bannerData. Each branch adds one for every list present, one for a non-blank descriptionText
     * and one for a tabLimit other than -100 or 0. The result is dataRows.size plus 0 to 5 extras.
     * Example: 3 rows with all three lists, a description and tabLimit 5 give 3 + 5 = 8.
     */
    override fun getItemCount(): Int {
        if (!secondaryTabs.isNullOrEmpty() && !primaryTabs.isNullOrEmpty() && !bannerData.isNullOrEmpty()) {
            return if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 5
                } else {
                    dataRows.size + 4
                }
            } else {

                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 4
                } else {
                    dataRows.size + 3
                }
            }
        } else if (!secondaryTabs.isNullOrEmpty() && !primaryTabs.isNullOrEmpty()) {
            return if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 4
                } else {
                    dataRows.size + 3
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 3
                } else {
                    dataRows.size + 2
                }
            }

        } else if (!secondaryTabs.isNullOrEmpty() && !bannerData.isNullOrEmpty()) {
            return if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 4
                } else {
                    dataRows.size + 3
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 3
                } else {
                    dataRows.size + 2
                }
            }
        } else if (!secondaryTabs.isNullOrEmpty()) {
            return if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 3
                } else {
                    dataRows.size + 2
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 2
                } else {
                    dataRows.size + 1
                }
            }
        } else if (!primaryTabs.isNullOrEmpty() && !bannerData.isNullOrEmpty()) {
            return if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 4
                } else {
                    dataRows.size + 3
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 3
                } else {
                    dataRows.size + 2
                }
            }
        } else if (!primaryTabs.isNullOrEmpty()) {

            return if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 3
                } else {
                    dataRows.size + 2
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 2
                } else {
                    dataRows.size + 1
                }
            }

        } else if (!bannerData.isNullOrEmpty()) {
            return if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 3
                } else {
                    dataRows.size + 2
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 2
                } else {
                    dataRows.size + 1
                }
            }
        } else {
            // No list is present. Only the label and the toggle item can be added, and with
            // neither the count is dataRows.size, which is 0 for an empty dataRows.
            return if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 2
                } else {
                    dataRows.size + 1
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    dataRows.size + 1
                } else {
                    dataRows.size
                }
            }
        }
    }

    /**
     * Re-tests the flags of getItemCount in the same order. The leading items get fixed codes in
     * this order: label (100), bannerData list (99), primary tabs (3); each moves up one place
     * when an earlier one is absent. Type 4 and type 5 get positions from ListUtils.adjustedSize
     * on dataRows. The number passed for type 4 equals the extras getItemCount adds in that
     * branch, and the number for type 5 is one less when type 4 also appears. All other positions
     * return defaultViewType.
     */
    override fun getItemViewType(position: Int): Int {
        if (!secondaryTabs.isNullOrEmpty() && !primaryTabs.isNullOrEmpty() && !bannerData.isNullOrEmpty()) {
            return if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    // Kotlin checks when-branches from top to bottom. If an adjustedSize result
                    // equals a fixed position such as 0, 1 or 2, the branch listed first decides
                    // the code. With all parts present, the rows start at position 3, which
                    // matches index = position - 3 in onBindViewHolder.
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 5, 1) -> return 4
                        ListUtils.adjustedSize(dataRows, 4, 1) -> return 5
                        2 -> return 3
                        1 -> return 99
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 4, 1) -> return 4
                        2 -> return 3
                        1 -> return 99
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            } else {
                // Without a description, each leading code moves up one place: the bannerData list
                // is at 0 and the primary tabs are at 1.
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 4, 1) -> return 4
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 5
                        1 -> return 3
                        0 -> return 99
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 4
                        1 -> return 3
                        0 -> return 99
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            }
        } else if (!secondaryTabs.isNullOrEmpty() && !primaryTabs.isNullOrEmpty()) {
            // bannerData is absent, so the primary tabs sit at position 1 after the label, or at 0
            // when there is no label.
            if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 4, 1) -> return 4
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 5
                        1 -> return 3
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 4
                        1 -> return 3
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 4
                        ListUtils.adjustedSize(dataRows, 2, 1) -> return 5
                        0 -> return 3
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 2, 1) -> return 4
                        0 -> return 3
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            }

        } else if (!secondaryTabs.isNullOrEmpty() && !bannerData.isNullOrEmpty()) {
            // primaryTabs is absent, so type 3 is never returned in this branch; the bannerData
            // list follows the label directly.
            if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 4, 1) -> return 4
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 5
                        1 -> return 99
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 4
                        1 -> return 99
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 4
                        ListUtils.adjustedSize(dataRows, 2, 1) -> return 5
                        0 -> return 99
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 2, 1) -> return 4
                        0 -> return 99
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            }
        } else if (!secondaryTabs.isNullOrEmpty()) {
            // Only secondaryTabs is present. With no label, no fixed position is claimed at all,
            // and every position other than the adjustedSize results maps to defaultViewType.
            if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 4
                        ListUtils.adjustedSize(dataRows, 2, 1) -> return 5
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 2, 1) -> return 4
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 2, 1) -> return 4
                        ListUtils.adjustedSize(dataRows, 1, 1) -> return 5
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 1, 1) -> return 4
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            }


        } else if (!primaryTabs.isNullOrEmpty() && !bannerData.isNullOrEmpty()) {

            // No secondaryTabs here, so type 4 is never returned, and the only adjustedSize call
            // places the toggle item.
            if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 4, 1) -> return 5
                        2 -> return 3
                        1 -> return 99
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    // With tabLimit at -100 or 0 nothing is computed. The leading codes are listed
                    // in ascending position order here, which does not change the result.
                    when (position) {
                        0 -> return 100
                        1 -> return 99
                        2 -> return 3
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 5
                        1 -> return 3
                        0 -> return 99
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        0 -> return 99
                        1 -> return 3
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            }

        } else if (!primaryTabs.isNullOrEmpty()) {
            if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 5
                        1 -> return 3
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        0 -> return 100
                        1 -> return 3
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 2, 1) -> return 5
                        0 -> return 3
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        0 -> return 3
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            }

        } else if (!bannerData.isNullOrEmpty()) {
            // Only bannerData is present: the label, when present, is at 0 and the bannerData list
            // follows it.
            if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 3, 1) -> return 5
                        1 -> return 99
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        0 -> return 100
                        1 -> return 99
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            } else {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 2, 1) -> return 5
                        0 -> return 99
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        0 -> return 99
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            }

        } else {
            // No list is present, so at most the label at 0 and the toggle item can differ from
            // defaultViewType.
            if (!descriptionText.isNullOrBlank()) {
                if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 2, 1) -> return 5
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                } else {
                    when (position) {
                        0 -> return 100
                        else -> {
                            return defaultViewType
                        }
                    }
                }
            } else {
                // Only rows remain. With tabLimit at -100 or 0, every position, including 0, gets
                // defaultViewType.
                return if (tabLimit != -100 && tabLimit != 0) {
                    when (position) {
                        ListUtils.adjustedSize(dataRows, 1, 1) -> 5
                        else -> {
                            defaultViewType
                        }
                    }
                } else {
                    defaultViewType
                }
            }
        }
    }

    /**
     * Turns a type code into a holder; every binding is inflated from context with no parent
     * passed. Any code without its own case, such as 1, falls to TabContentHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> MetricHolder(MockTestCardBinding.inflate(LayoutInflater.from(context)))
            5 -> DetailHolder(ShowMoreBinding.inflate(LayoutInflater.from(context)))
            2 -> TabHeaderHolder(RecyclerItemVideoLessonCardBinding.inflate(LayoutInflater.from(context)))
            // Codes 3, 4 and 99 inflate the same EdgeMockListBinding and differ only in the holder
            // class. onBindViewHolder tests that class to fill the list with primary tabs,
            // secondary tabs or bannerData, so each code must stay paired with its own class.
            3 -> BlockContentHolder(EdgeMockListBinding.inflateEdgeMock(LayoutInflater.from(context)))
            4 -> BlockHeaderHolder(EdgeMockListBinding.inflateEdgeMock(LayoutInflater.from(context)))
            99 -> BlockHolder(EdgeMockListBinding.inflateEdgeMock(LayoutInflater.from(context)))
            100 -> LabelHolder(MockDescHeaderBinding.inflate(LayoutInflater.from(context)))
            else -> TabContentHolder(RecyclerItemVideoLessonCardBinding.inflate(LayoutInflater.from(context)))
        }

    }

    /**
     * Dispatches on the holder class, not on the view type. Each row binder reads dataRows[index]
     * inside a try block that prints and swallows exceptions. A short row, or an index outside
     * dataRows, therefore leaves the recycled holder showing some of what it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These three flags repeat the leading-item tests of getItemCount and getItemViewType.
        // tabLimit and secondaryTabs are left out because their items are not counted before the
        // rows.
        val hasPrimary = !primaryTabs.isNullOrEmpty()
        val hadBlocks = !bannerData.isNullOrEmpty()
        val hasLabel = !descriptionText.isNullOrBlank()

        // Secondary tabs sit after the data rows, so only the leading items shift the row index
        val index = when {
            hasPrimary && hadBlocks -> {
                when {
                    hasLabel -> position - 3
                    else -> position - 2
                }
            }

            hasPrimary -> {
                when {
                    hasLabel -> position - 2
                    else -> position - 1
                }
            }

            hadBlocks -> {

                when {
                    hasLabel -> position - 2
                    else -> position - 1
                }
            }

            else -> {

                when {
                    hasLabel -> position - 1
                    else -> position
                }
            }
        }

        when {
            holder is LabelHolder -> {
                // The null check on descriptionText only guards the cast assignment; the label
                // item exists only when the text is non-blank.
                descriptionText?.let { (holder.binding.viewMockTitle as android.widget.TextView).text = it }
            }

            holder is BlockHolder -> {
                // A new horizontal LinearLayoutManager and a new MockBannerAdapter are created on
                // every bind of this item. When context is null, the let yields null and the
                // nested list is given no adapter.
                try {
                    if (!bannerData.isNullOrEmpty()) {
                        (holder.binding.listView as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                        holder.binding.listView.adapter = context?.let { MockBannerAdapter(it, bannerData!!) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Choosing the label: with two or more previewList entries, expanded picks element 0
            // and collapsed picks element 1, so [A, B] shows A while expanded is true and B while
            // it is false. With fewer entries, expanded shows "View More" and collapsed shows
            // "Show Less".
            holder is DetailHolder -> {

                try {
                    if (previewList != null && previewList!!.size > 1) {
                        if (expanded) {
                            (holder.binding.showMoreText as android.widget.TextView).text = previewList!![0]
                        } else {
                            (holder.binding.showMoreText as android.widget.TextView).text = previewList!![1]
                        }
                    } else {
                        if (expanded)
                            (holder.binding.showMoreText as android.widget.TextView).text = "View More"
                        else
                            (holder.binding.showMoreText as android.widget.TextView).text = "Show Less"
                    }
                } catch (e: Exception) {
                    // An exception while reading previewList falls back to the same fixed labels
                    // used for a list with fewer than two entries.
                    if (expanded)
                        (holder.binding.showMoreText as android.widget.TextView).text = "View More"
                    else
                        (holder.binding.showMoreText as android.widget.TextView).text = "Show Less"
                }
                // expanded true sets the down arrow and false sets the up arrow. This runs outside
                // the try block, so the arrow is set even when the text lookup failed.
                if (expanded) (holder.binding.showMoreIcon as android.widget.ImageView).setImageResource(R.drawable.ic_down_arrow_edge_new)
                else (holder.binding.showMoreIcon as android.widget.ImageView).setImageResource(R.drawable.ic_up_arrow_edge_new)
                (holder.binding.viewMoreLayout as View).setOnClickListener {
                    // notifyItemChanged is called before expanded flips. RecyclerView rebinds the
                    // item in a later layout pass, after this click handler returns, so the rebind
                    // already sees the new value. The position used is the one captured when this
                    // listener was set.
                    notifyItemChanged(position)
                    // With a null or empty previewList, the click still requests a rebind but
                    // expanded stays as it was, so the item shows no change.
                    if (previewList != null && previewList!!.size > 0) {
                        expanded = !expanded
                    }
                }
            }

            // Fills a vertical nested list with primaryTabs, with nested scrolling turned off. A
            // new HomeTabAdapter over a mutable copy of the list is built on every bind. It is
            // built only when context, activity, sectionTitle and sourceId are all non-null;
            // otherwise the let chain yields null and the list gets no adapter.
            holder is BlockContentHolder -> {
                try {
                    if (!primaryTabs.isNullOrEmpty()) {
                        (holder.binding.listView as RecyclerView).isNestedScrollingEnabled = false
                        holder.binding.listView.layoutManager = LinearLayoutManager(context);
                        // Every event raised by HomeTabAdapter is passed unchanged to
                        // eventCallback.onItemSelected; this class does not inspect it.
                        holder.binding.listView.adapter = context?.let { activity?.let { it1 -> sectionTitle?.let { it2 -> sourceId?.let { it3 -> HomeTabAdapter(it, it1, primaryTabs!!.toMutableList(), it2, it3, fragment) { event -> eventCallback?.onItemSelected(event) } } } } }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Built the same way as the primary tab block, but over secondaryTabs. Both nested
            // adapters receive the same title, source id, fragment and callback.
            holder is BlockHeaderHolder -> {
                try {
                    if (!secondaryTabs.isNullOrEmpty()) {
                        (holder.binding.listView as RecyclerView).isNestedScrollingEnabled = false
                        holder.binding.listView.layoutManager = LinearLayoutManager(context);
                        holder.binding.listView.adapter = context?.let { activity?.let { it1 -> sectionTitle?.let { it2 -> sourceId?.let { it3 -> HomeTabAdapter(it, it1, secondaryTabs!!.toMutableList(), it2, it3, fragment) { event -> eventCallback?.onItemSelected(event) } } } } }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Row layout for type 0. Element 0 goes to the subtitle, and the status code is the
            // second-to-last element. A row [title, a, b, c, "AV", x] has status AV and shows a, b
            // and c. Codes other than AV, UP, CS and CO change nothing beyond the subtitle.
            holder is MetricHolder -> {
                try {
                    // A null context returns from onBindViewHolder entirely, before the subtitle
                    // is set; the same holds in the other two row binders.
                    val ctx: Context = context ?: return
                    if (dataRows[index][0] != null) {
                        holder.binding.subtitle.text = dataRows[index][0]
                    }
                    when (dataRows[index][dataRows[index].size - 2]) {
                        "AV" -> {
                            // AV uses muted text and light icons, writes elements 1 to 3 into
                            // right, level and reward, and hides wrong. The row needs at least
                            // four elements.
                            holder.binding.icon.setImageResource(R.drawable.icon_av)
                            holder.binding.icon.setBackgroundColor(ctx.resources.getColor(R.color.const_primary_color_dark))
                            holder.binding.right.setTextColor(ctx.resources.getColor(R.color.view_hide_color))
                            holder.binding.level.setTextColor(ctx.resources.getColor(R.color.view_hide_color))
                            holder.binding.reward.setTextColor(ctx.resources.getColor(R.color.view_hide_color))
                            holder.binding.right.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_graph_light, 0, 0, 0)
                            holder.binding.level.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_light, 0, 0, 0)
                            holder.binding.reward.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_light, 0, 0, 0)
                            if (dataRows[index][1] != null) {
                                holder.binding.right.text = dataRows[index][1]
                                holder.binding.right.visibility = View.VISIBLE
                            }
                            if (dataRows[index][2] != null) {
                                holder.binding.level.text = dataRows[index][2]
                                holder.binding.level.visibility = View.VISIBLE
                                holder.binding.rightLayout.visibility = View.VISIBLE
                            }
                            if (dataRows[index][3] != null) {
                                holder.binding.reward.text = dataRows[index][3]
                                holder.binding.reward.visibility = View.VISIBLE
                                holder.binding.rewardLayout.visibility = View.VISIBLE
                            }
                            holder.binding.wrong.visibility = View.GONE
                        }

                        "UP" -> {
                            // UP hides every stat field and both layouts, leaving only the icon
                            // and the subtitle. AV and CO make these fields visible again when a
                            // recycled holder is reused.
                            holder.binding.icon.setImageResource(R.drawable.icon_up)
                            holder.binding.icon.setBackgroundColor(ctx.resources.getColor(R.color.lock_red))
                            holder.binding.right.visibility = View.GONE
                            holder.binding.wrong.visibility = View.GONE
                            holder.binding.level.visibility = View.GONE
                            holder.binding.reward.visibility = View.GONE
                            holder.binding.rewardLayout.visibility = View.GONE
                            holder.binding.rightLayout.visibility = View.GONE
                        }

                        "CS" -> {
                            // CS shows only element 1, in right, with no icon. wrong, level and
                            // reward become INVISIBLE, so they keep their space, while both
                            // layouts become GONE.
                            holder.binding.icon.setImageResource(R.drawable.icon_cs)
                            holder.binding.icon.setBackgroundColor(ctx.resources.getColor(R.color.windowBackground))
                            holder.binding.right.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            holder.binding.right.setTextColor(ctx.resources.getColor(R.color.view_hide_color))
                            if (dataRows[index][1] != null) {
                                holder.binding.right.text = dataRows[index][1]
                                holder.binding.right.visibility = View.VISIBLE
                            }
                            holder.binding.wrong.visibility = View.INVISIBLE
                            holder.binding.level.visibility = View.INVISIBLE
                            holder.binding.reward.visibility = View.INVISIBLE
                            holder.binding.rewardLayout.visibility = View.GONE
                            holder.binding.rightLayout.visibility = View.GONE
                        }

                        "CO" -> {
                            // CO reads elements 1 to 4, so the row needs at least five elements. A
                            // shorter row throws, and the exception is caught below.
                            holder.binding.icon.setImageResource(R.drawable.icon_co)
                            holder.binding.icon.setBackgroundColor(ctx.resources.getColor(R.color.co_green))

                            // The colors and icons set here for right, level and reward are
                            // replaced a few steps later by the night-mode block. Only the red
                            // color on wrong stays as set here.
                            holder.binding.right.setTextColor(ctx.resources.getColor(R.color.colorTextPrimary))
                            holder.binding.level.setTextColor(ctx.resources.getColor(R.color.colorTextPrimary))
                            holder.binding.wrong.setTextColor(ctx.resources.getColor(R.color.red))
                            holder.binding.reward.setTextColor(ctx.resources.getColor(R.color.colorTextPrimary))

                            holder.binding.right.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_graph_dark, 0, 0, 0)
                            holder.binding.level.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_dark, 0, 0, 0)
                            holder.binding.reward.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_acc, 0, 0, 0)

                            if (dataRows[index][1] != null) {
                                holder.binding.right.text = dataRows[index][1]
                                holder.binding.right.visibility = View.VISIBLE
                            }
                            // For CO, element 2 is written to level with a trailing "/" and
                            // element 3 to wrong. Example: "12" and "30" show as "12/" and "30".
                            if (dataRows[index][2] != null) {
                                holder.binding.level.text = dataRows[index][2] + "/"
                                holder.binding.level.visibility = View.VISIBLE
                                holder.binding.rightLayout.visibility = View.VISIBLE
                            }
                            if (dataRows[index][3] != null) {
                                holder.binding.wrong.text = dataRows[index][3]
                                holder.binding.wrong.visibility = View.VISIBLE
                            }
                            if (dataRows[index][4] != null) {
                                holder.binding.reward.text = dataRows[index][4]
                                holder.binding.reward.visibility = View.VISIBLE
                                holder.binding.rewardLayout.visibility = View.VISIBLE
                            }
                            run {
                                // Night mode comes from the nightmode flag in the LoginPref
                                // preferences, default false. When it is set, right, level and
                                // reward get white text and light icons; otherwise they get the
                                // primary text color and dark icons.
                                val sharedPreferences = ctx.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                                sharedPreferences.edit()
                                val darkMode = sharedPreferences.getBoolean("nightmode", false)
                                if (darkMode) {

                                    holder.binding.right.setTextColor(Color.parseColor("#ffffff"))
                                    holder.binding.level.setTextColor(Color.parseColor("#ffffff"))

                                    holder.binding.reward.setTextColor(Color.parseColor("#ffffff"))

                                    holder.binding.right.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_graph_light, 0, 0, 0)

                                    holder.binding.level.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_light, 0, 0, 0)

                                    holder.binding.reward.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_light, 0, 0, 0)

                                } else {

                                    holder.binding.right.setTextColor(ctx.resources.getColor(R.color.colorTextPrimary))
                                    holder.binding.level.setTextColor(ctx.resources.getColor(R.color.colorTextPrimary))
                                    holder.binding.reward.setTextColor(ctx.resources.getColor(R.color.colorTextPrimary))

                                    holder.binding.right.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_graph_dark, 0, 0, 0)
                                    holder.binding.level.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_dark, 0, 0, 0)
                                    holder.binding.reward.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_acc, 0, 0, 0)
                                }
                            }
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Row layout for type 2: element 0 goes to optionD, element 1 to titleVideoLesson, and
            // element 2 is the status code. Only CS makes titleVideoLesson visible. Each of the
            // four listed codes hides optionB and optionC. An unknown code leaves the icon and
            // visibility as the recycled view had them.
            holder is TabHeaderHolder -> {
                try {
                    val ctx: Context = context ?: return
                    if (dataRows[index][0] != null) {
                        (holder.binding.optionD as android.widget.TextView).text = dataRows[index][0]
                    }
                    if (dataRows[index][1] != null) {
                        (holder.binding.titleVideoLesson as android.widget.TextView).text = dataRows[index][1]
                    }
                    when (dataRows[index][2]) {
                        "AV" -> {
                            holder.binding.statusIcon.setImageResource(R.drawable.icon_av)
                            holder.binding.statusIcon.setBackgroundColor(ctx.resources.getColor(R.color.const_primary_color_dark))
                            (holder.binding.titleVideoLesson as android.widget.TextView).visibility = View.GONE
                            (holder.binding.optionB as android.widget.TextView).visibility = View.GONE
                            (holder.binding.optionC as android.widget.TextView).visibility = View.GONE
                        }

                        "CS" -> {
                            holder.binding.statusIcon.setImageResource(R.drawable.icon_cs)
                            holder.binding.statusIcon.setBackgroundColor(ctx.resources.getColor(R.color.windowBackground))
                            (holder.binding.titleVideoLesson as android.widget.TextView).visibility = View.VISIBLE
                            (holder.binding.optionB as android.widget.TextView).visibility = View.GONE

                            (holder.binding.optionC as android.widget.TextView).visibility = View.GONE
                        }

                        "CO" -> {
                            holder.binding.statusIcon.setImageResource(R.drawable.icon_co)
                            holder.binding.statusIcon.setBackgroundColor(ctx.resources.getColor(R.color.co_green))
                            (holder.binding.titleVideoLesson as android.widget.TextView).visibility = View.GONE
                            (holder.binding.optionB as android.widget.TextView).visibility = View.GONE

                            (holder.binding.optionC as android.widget.TextView).visibility = View.GONE

                        }

                        "UP" -> {
                            holder.binding.statusIcon.setImageResource(R.drawable.icon_up)
                            holder.binding.statusIcon.setBackgroundColor(ctx.resources.getColor(R.color.lock_red))
                            (holder.binding.titleVideoLesson as android.widget.TextView).visibility = View.GONE
                            (holder.binding.optionB as android.widget.TextView).visibility = View.GONE
                            (holder.binding.optionC as android.widget.TextView).visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Layout for any defaultViewType without its own case. Element 2 gets a prefix, so a
            // value of 12 shows as "Videos: 12" in titleVideoLesson.
            holder is TabContentHolder -> {
                try {
                    val ctx: Context = context ?: return
                    if (dataRows[index][1] != null) {
                        (holder.binding.optionD as android.widget.TextView).text = dataRows[index][1]
                    }
                    if (dataRows[index][2] != null) {
                        (holder.binding.titleVideoLesson as android.widget.TextView).text = "Videos: " + dataRows[index][2]
                    }
                    if (dataRows[index][3] != null) {
                        (holder.binding.optionC as android.widget.TextView).text = dataRows[index][3]
                    }
                    // Here the status code is element 0 and the text fields are elements 1 to 3.
                    // CS shows the text fields in the same muted colors as AV.
                    when (dataRows[index][0]) {
                        "AV" -> {
                            // AV shows all three detail fields and gives optionC the light clock
                            // icon.
                            holder.binding.statusIcon.setImageResource(R.drawable.icon_av)
                            holder.binding.statusIcon.setBackgroundColor(ctx.resources.getColor(R.color.const_primary_color_dark))
                            (holder.binding.titleVideoLesson as android.widget.TextView).visibility = View.VISIBLE
                            (holder.binding.optionB as android.widget.TextView).visibility = View.VISIBLE
                            (holder.binding.optionC as android.widget.TextView).visibility = View.VISIBLE
                            holder.binding.titleVideoLesson.setTextColor(ctx.resources.getColor(R.color.view_hide_color))
                            holder.binding.optionC.setTextColor(ctx.resources.getColor(R.color.view_hide_color))
                            holder.binding.optionC.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_light, 0, 0, 0)
                        }

                        "CS" -> {
                            holder.binding.statusIcon.setImageResource(R.drawable.icon_cs)
                            holder.binding.statusIcon.setBackgroundColor(ctx.resources.getColor(R.color.windowBackground))
                            (holder.binding.titleVideoLesson as android.widget.TextView).visibility = View.VISIBLE
                            (holder.binding.optionB as android.widget.TextView).visibility = View.VISIBLE
                            (holder.binding.optionC as android.widget.TextView).visibility = View.VISIBLE
                            holder.binding.titleVideoLesson.setTextColor(ctx.resources.getColor(R.color.view_hide_color))
                            holder.binding.optionC.setTextColor(ctx.resources.getColor(R.color.view_hide_color))
                        }

                        "CO" -> {
                            // CO shows all three fields, colors optionB red and optionC in the
                            // primary text color, and puts the ic_acc icon on optionC.
                            holder.binding.statusIcon.setImageResource(R.drawable.icon_co)
                            holder.binding.statusIcon.setBackgroundColor(ctx.resources.getColor(R.color.co_green))
                            (holder.binding.titleVideoLesson as android.widget.TextView).visibility = View.VISIBLE
                            (holder.binding.optionB as android.widget.TextView).visibility = View.VISIBLE
                            (holder.binding.optionC as android.widget.TextView).visibility = View.VISIBLE
                            holder.binding.titleVideoLesson.setTextColor(ctx.resources.getColor(R.color.colorTextPrimary))
                            holder.binding.optionC.setTextColor(ctx.resources.getColor(R.color.colorTextPrimary))
                            holder.binding.optionB.setTextColor(ctx.resources.getColor(R.color.red))
                            holder.binding.optionC.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_acc, 0, 0, 0)

                        }

                        "UP" -> {
                            // UP hides the three detail fields. AV, CS and CO show them again when
                            // the holder is reused.
                            holder.binding.statusIcon.setImageResource(R.drawable.icon_up)
                            holder.binding.statusIcon.setBackgroundColor(ctx.resources.getColor(R.color.lock_red))
                            (holder.binding.titleVideoLesson as android.widget.TextView).visibility = View.GONE
                            (holder.binding.optionB as android.widget.TextView).visibility = View.GONE
                            (holder.binding.optionC as android.widget.TextView).visibility = View.GONE


                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }


    /**
     * Shorter constructor for a list of rows with an optional label. The tab lists stay empty,
     * bannerData stays null and tabLimit stays -100, so no tab, bannerData or toggle items appear.
     * Example: 4 rows and a non-blank description give 5 items: type 100 at position 0 and rowType
     * at positions 1 to 4, bound with index = position - 1.
     */
    constructor(ctx: Context?, dataList: List<List<String>>, rowType: Int, descriptionText: String) {
        context = ctx
        dataRows = dataList
        this.defaultViewType = rowType
        this.descriptionText = descriptionText
    }
}

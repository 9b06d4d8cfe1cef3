/*
 * Builds one RecyclerView list for a home tab screen from up to six kinds of rows, in a fixed
 * top-to-bottom order: an optional title header, an optional horizontal summary strip, an optional
 * primary tab list, one card per mockTestList entry, an optional show-more toggle and an optional
 * secondary tab list. getItemCount and getItemViewType both derive this layout from the same
 * presence tests on headerTitle, summaryItems, primaryTabs, secondaryTabs and statusCode, so they
 * must be changed together. onCreateViewHolder turns each view type into its own holder class, and
 * onBindViewHolder branches on that class to fill the row. Summary and tab rows get nested
 * adapters. Mock test cards recover their list index by subtracting the rows above them, and the
 * toggle row reads isCollapsed to choose its label and arrow.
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
import app.adapter.click.ContainerViewHolder
import app.analytics.adapter.BlockContentHolder
import app.analytics.adapter.BlockHeaderHolder
import app.analytics.adapter.BlockHolder
import app.analytics.adapter.DetailHolder
import app.analytics.adapter.LabelHolder
import app.analytics.adapter.MetricHolder
import app.binding.EdgeMockListBinding
import app.binding.EmptyViewBinding
import app.binding.MockDescHeaderBinding
import app.binding.MockTestCardBinding
import app.binding.ShowMoreBinding
import app.clicks2.AdapterClickListener
import app.dialogs.ItemCallback
import adapters.HomeTabAdapter as HomeTabListAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabModel

/**
 * context supplies inflaters, resources and SharedPreferences, while activity, fragment,
 * screenSource and examCategory are only passed on to the nested tab adapters. The public vars
 * decide row count and row types at call time, so after changing any of them the caller must
 * notify the adapter, as RecyclerView requires whenever its data set changes. Each mockTestList
 * entry is a list of strings: index 0 is a kind code, index 1 a subtitle, and how many further
 * entries a card reads depends on that code.
 */
class HomeTabAdapter(
    private val context: Context,
    private val activity: Activity,
    private val fragment: Fragment,
    private val screenSource: String,
    private var examCategory: String?,
    var primaryTabs: List<HomeTabModel>?,
    var secondaryTabs: List<HomeTabModel>?,
    var clickHandler: ItemCallback,
    private val mockTestList: List<List<String>>,
    var headerTitle: String?,
    var statusCode: Int,
    var expandTexts: List<String>?,
    var summaryItems: List<Map<String, String>>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only by the toggle row. True picks expandTexts[0] or the fixed collapsed label and a
     * down arrow; false picks expandTexts[1] or the fixed expanded label and an up arrow. Nothing
     * in this class flips it, and a change shows only once the toggle row is rebound.
     */
    var isCollapsed: Boolean = true

    /**
     * A list counts as a shown section only when it is non-null and non-empty, and the header only
     * when headerTitle is non-null and non-blank. One more row is added for the toggle whenever
     * statusCode is neither -100 nor 0. For example, 3 mock tests with a header, a summary list
     * and statusCode 200 give 3 + 2 + 1 = 6 rows.
     */
    override fun getItemCount(): Int {
        // One row per mock test plus one for each section that is shown
        return when {
            // Each when level tests one source: secondary tabs first, then primary tabs, summary,
            // header and status. The !! after a null check in the same condition is needed because
            // a var property can't be smart-cast; || stops before it when the value is null.
            secondaryTabs == null || secondaryTabs!!.isEmpty() -> when {
                primaryTabs == null || primaryTabs!!.isEmpty() -> when {
                    summaryItems == null || summaryItems!!.isEmpty() -> when {
                        headerTitle == null || headerTitle!!.isBlank() -> {
                            // No optional section at all leaves only the mock test rows, plus the
                            // toggle unless statusCode is -100 or 0. With an empty mockTestList
                            // and statusCode -100, the list has no rows.
                            mockTestList.size + (if (statusCode == -100 || statusCode == 0) 0 else 1)
                        }

                        statusCode == -100 || statusCode == 0 -> {
                            mockTestList.size + 1
                        }
                        else -> {
                            mockTestList.size + 2
                        }
                    }
                    headerTitle == null || headerTitle!!.isBlank() -> {
                        mockTestList.size + (if (statusCode == -100 || statusCode == 0) 1 else 2)
                    }
                    statusCode == -100 || statusCode == 0 -> {
                        mockTestList.size + 2
                    }
                    else -> {
                        mockTestList.size + 3
                    }
                }
                summaryItems == null || summaryItems!!.isEmpty() -> when {
                    headerTitle == null || headerTitle!!.isBlank() -> {
                        mockTestList.size + (if (statusCode == -100 || statusCode == 0) 1 else 2)
                    }
                    statusCode == -100 || statusCode == 0 -> {
                        mockTestList.size + 2
                    }
                    else -> {
                        mockTestList.size + 3
                    }
                }
                headerTitle == null || headerTitle!!.isBlank() -> {
                    mockTestList.size + (if (statusCode == -100 || statusCode == 0) 2 else 3)
                }
                statusCode == -100 || statusCode == 0 -> {
                    mockTestList.size + 3
                }
                else -> {
                    mockTestList.size + 4
                }
            }
            // Secondary tabs are present but primary tabs are not. The secondary row adds one to
            // whatever the remaining sources contribute.
            primaryTabs == null || primaryTabs!!.isEmpty() -> when {
                summaryItems == null || summaryItems!!.isEmpty() -> when {
                    headerTitle == null || headerTitle!!.isBlank() -> {
                        mockTestList.size + (if (statusCode == -100 || statusCode == 0) 1 else 2)
                    }
                    statusCode == -100 || statusCode == 0 -> {
                        mockTestList.size + 2
                    }
                    else -> {
                        mockTestList.size + 3
                    }
                }
                headerTitle == null || headerTitle!!.isBlank() -> {
                    mockTestList.size + (if (statusCode == -100 || statusCode == 0) 2 else 3)
                }
                statusCode == -100 || statusCode == 0 -> {
                    mockTestList.size + 3
                }
                else -> {
                    mockTestList.size + 4
                }
            }
            summaryItems == null || summaryItems!!.isEmpty() -> when {
                headerTitle == null || headerTitle!!.isBlank() -> {
                    mockTestList.size + (if (statusCode == -100 || statusCode == 0) 2 else 3)
                }
                statusCode == -100 || statusCode == 0 -> {
                    mockTestList.size + 3
                }
                else -> {
                    mockTestList.size + 4
                }
            }
            // All three lists are present, so the header and toggle decide the rest. The total
            // ranges from mockTestList.size + 3 to mockTestList.size + 5.
            headerTitle == null || headerTitle!!.isBlank() -> {
                mockTestList.size + (if (statusCode == -100 || statusCode == 0) 3 else 4)
            }
            statusCode == -100 || statusCode == 0 -> {
                mockTestList.size + 4
            }
            else -> {
                // Every row kind is present. With 2 mock tests this gives 2 + 5 = 7 rows.
                mockTestList.size + 5
            }
        }
    }

    // 0 header, 1 mock test row, 2 summary list, 3 primary tabs, 4 secondary tabs, 5 show more toggle
    override fun getItemViewType(position: Int): Int {
        // Leading rows sit at fixed indices 0 to 2, depending on which of header, summary and
        // primary tabs are present. The toggle and secondary tab positions come from
        // ListUtils.adjustedSize, fed with mockTestList and a count of rows, so they must stay in
        // step with the sums in getItemCount. Any position matched by no rule is a mock test card.
        return when {
            secondaryTabs == null || secondaryTabs!!.isEmpty() -> when {
                primaryTabs == null || primaryTabs!!.isEmpty() -> when {
                    summaryItems == null || summaryItems!!.isEmpty() -> when {
                        headerTitle == null || headerTitle!!.isBlank() -> when {
                            // With no sections and no toggle, every position is a mock test card.
                            statusCode == -100 || statusCode == 0 -> 1
                            else -> when (position) {
                                // The computed trailing position is listed ahead of the fixed
                                // indices. If it ever equals a fixed index, Kotlin's when takes
                                // the first match and the trailing row type wins.
                                ListUtils.adjustedSize(mockTestList, 1, 1) -> 5
                                else -> 1
                            }
                        }
                        statusCode == -100 || statusCode == 0 -> when (position) {
                            0 -> 0
                            else -> 1
                        }
                        else -> when (position) {
                            ListUtils.adjustedSize(mockTestList, 2, 1) -> 5
                            0 -> 0
                            else -> 1
                        }
                    }
                    headerTitle == null || headerTitle!!.isBlank() -> when {
                        statusCode == -100 || statusCode == 0 -> when (position) {
                            0 -> 2
                            else -> 1
                        }
                        else -> when (position) {
                            ListUtils.adjustedSize(mockTestList, 2, 1) -> 5
                            0 -> 2
                            else -> 1
                        }
                    }
                    // Header and summary are present: the header sits at 0, the summary strip at
                    // 1, and cards start at 2.
                    statusCode == -100 || statusCode == 0 -> when (position) {
                        0 -> 0
                        1 -> 2
                        else -> 1
                    }
                    else -> when (position) {
                        ListUtils.adjustedSize(mockTestList, 3, 1) -> 5
                        1 -> 2
                        0 -> 0
                        else -> 1
                    }
                }
                // Primary tabs without a summary take the slot the summary would have used: index
                // 1 under a header, or index 0 without one.
                summaryItems == null || summaryItems!!.isEmpty() -> when {
                    headerTitle == null || headerTitle!!.isBlank() -> when {
                        statusCode == -100 || statusCode == 0 -> when (position) {
                            0 -> 3
                            else -> 1
                        }
                        else -> when (position) {
                            ListUtils.adjustedSize(mockTestList, 2, 1) -> 5
                            0 -> 3
                            else -> 1
                        }
                    }
                    statusCode == -100 || statusCode == 0 -> when (position) {
                        0 -> 0
                        1 -> 3
                        else -> 1
                    }
                    else -> when (position) {
                        ListUtils.adjustedSize(mockTestList, 3, 1) -> 5
                        1 -> 3
                        0 -> 0
                        else -> 1
                    }
                }
                headerTitle == null || headerTitle!!.isBlank() -> when {
                    statusCode == -100 || statusCode == 0 -> when (position) {
                        0 -> 2
                        1 -> 3
                        else -> 1
                    }
                    else -> when (position) {
                        ListUtils.adjustedSize(mockTestList, 3, 1) -> 5
                        1 -> 3
                        0 -> 2
                        else -> 1
                    }
                }
                // Header, summary and primary tabs are all present at 0, 1 and 2, so mock test
                // cards start at 3. This is why the bind code subtracts 3 in the matching case.
                statusCode == -100 || statusCode == 0 -> when (position) {
                    0 -> 0
                    1 -> 2
                    2 -> 3
                    else -> 1
                }
                else -> when (position) {
                    ListUtils.adjustedSize(mockTestList, 4, 1) -> 5
                    2 -> 3
                    1 -> 2
                    0 -> 0
                    else -> 1
                }
            }
            // From here on secondary tabs exist. Each case adds a type 4 position computed with
            // one more row than the toggle's, when a toggle is shown.
            primaryTabs == null || primaryTabs!!.isEmpty() -> when {
                summaryItems == null || summaryItems!!.isEmpty() -> when {
                    headerTitle == null || headerTitle!!.isBlank() -> when {
                        statusCode == -100 || statusCode == 0 -> when (position) {
                            // Here the toggle is suppressed, so only the secondary tab position is
                            // computed after the cards.
                            ListUtils.adjustedSize(mockTestList, 1, 1) -> 4
                            else -> 1
                        }
                        else -> when (position) {
                            ListUtils.adjustedSize(mockTestList, 2, 1) -> 4
                            ListUtils.adjustedSize(mockTestList, 1, 1) -> 5
                            else -> 1
                        }
                    }
                    statusCode == -100 || statusCode == 0 -> when (position) {
                        ListUtils.adjustedSize(mockTestList, 2, 1) -> 4
                        0 -> 0
                        else -> 1
                    }
                    else -> when (position) {
                        ListUtils.adjustedSize(mockTestList, 3, 1) -> 4
                        ListUtils.adjustedSize(mockTestList, 2, 1) -> 5
                        0 -> 0
                        else -> 1
                    }
                }
                headerTitle == null || headerTitle!!.isBlank() -> when {
                    statusCode == -100 || statusCode == 0 -> when (position) {
                        ListUtils.adjustedSize(mockTestList, 2, 1) -> 4
                        0 -> 2
                        else -> 1
                    }
                    else -> when (position) {
                        ListUtils.adjustedSize(mockTestList, 3, 1) -> 4
                        ListUtils.adjustedSize(mockTestList, 2, 1) -> 5
                        0 -> 2
                        else -> 1
                    }
                }
                statusCode == -100 || statusCode == 0 -> when (position) {
                    ListUtils.adjustedSize(mockTestList, 3, 1) -> 4
                    1 -> 2
                    0 -> 0
                    else -> 1
                }
                else -> when (position) {
                    ListUtils.adjustedSize(mockTestList, 4, 1) -> 4
                    ListUtils.adjustedSize(mockTestList, 3, 1) -> 5
                    1 -> 2
                    0 -> 0
                    else -> 1
                }
            }
            summaryItems == null || summaryItems!!.isEmpty() -> when {
                headerTitle == null || headerTitle!!.isBlank() -> when {
                    statusCode == -100 || statusCode == 0 -> when (position) {
                        ListUtils.adjustedSize(mockTestList, 2, 1) -> 4
                        0 -> 3
                        else -> 1
                    }
                    else -> when (position) {
                        ListUtils.adjustedSize(mockTestList, 3, 1) -> 4
                        ListUtils.adjustedSize(mockTestList, 2, 1) -> 5
                        0 -> 3
                        else -> 1
                    }
                }
                statusCode == -100 || statusCode == 0 -> when (position) {
                    ListUtils.adjustedSize(mockTestList, 3, 1) -> 4
                    1 -> 3
                    0 -> 0
                    else -> 1
                }
                else -> when (position) {
                    ListUtils.adjustedSize(mockTestList, 4, 1) -> 4
                    ListUtils.adjustedSize(mockTestList, 3, 1) -> 5
                    1 -> 3
                    0 -> 0
                    else -> 1
                }
            }
            headerTitle == null || headerTitle!!.isBlank() -> when {
                statusCode == -100 || statusCode == 0 -> when (position) {
                    ListUtils.adjustedSize(mockTestList, 3, 1) -> 4
                    1 -> 3
                    0 -> 2
                    else -> 1
                }
                else -> when (position) {
                    ListUtils.adjustedSize(mockTestList, 4, 1) -> 4
                    ListUtils.adjustedSize(mockTestList, 3, 1) -> 5
                    1 -> 3
                    0 -> 2
                    else -> 1
                }
            }
            statusCode == -100 || statusCode == 0 -> when (position) {
                ListUtils.adjustedSize(mockTestList, 4, 1) -> 4
                2 -> 3
                1 -> 2
                0 -> 0
                else -> 1
            }
            else -> when (position) {
                // Every row kind is present. The toggle's position is computed with 4 and the
                // secondary tabs' with 5, while header, summary and primary tabs hold 0, 1 and 2.
                ListUtils.adjustedSize(mockTestList, 5, 1) -> 4
                ListUtils.adjustedSize(mockTestList, 4, 1) -> 5
                2 -> 3
                1 -> 2
                0 -> 0
                else -> 1
            }
        }
    }

    /**
     * Dispatches on the holder class that onCreateViewHolder chose for the row's view type, which
     * tells each branch which source to read. The position is used only for the toggle's click
     * listener and for mapping cards back to mockTestList.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LabelHolder -> {
                // Only null is tested here. A blank title never produces a header row, because the
                // count and type logic treat blank as absent.
                if (headerTitle != null) {
                    (holder.binding.viewMockTitle as android.widget.TextView).setText(headerTitle)
                }
            }
            is BlockHolder -> {
                try {
                    // Each bind builds a fresh layout manager and adapter for the nested list,
                    // with nested scrolling turned off so the inner list does not scroll on its
                    // own inside the outer one. Any exception is printed, and the row keeps
                    // whatever was set before the failure.
                    if (!(summaryItems == null || summaryItems!!.isEmpty())) {
                        (holder.binding.listView as RecyclerView).isNestedScrollingEnabled = false
                        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the summary items
                        // form a sideways strip, unlike the vertical tab lists.
                        holder.binding.listView.layoutManager = LinearLayoutManager(context, 0, false)
                        holder.binding.listView.adapter = MockBannerAdapter(context, summaryItems!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is BlockContentHolder -> {
                try {
                    // Primary tabs reach this holder class (view type 3) and secondary tabs reach
                    // BlockHeaderHolder (type 4). Both use one layout, so only the holder class
                    // keeps them apart.
                    if (!(primaryTabs == null || primaryTabs!!.isEmpty())) {
                        (holder.binding.listView as RecyclerView).isNestedScrollingEnabled = false
                        holder.binding.listView.layoutManager = LinearLayoutManager(context)
                        // The nested adapter gets a mutable copy of the tab list and an empty
                        // string when examCategory is null. It also gets a lambda that forwards
                        // each selected cell to clickHandler, so tab clicks surface through the
                        // ItemCallback given to this adapter.
                        holder.binding.listView.adapter = HomeTabListAdapter(
                            context,
                            activity,
                            primaryTabs!!.toMutableList(),
                            examCategory.orEmpty(),
                            screenSource,
                            fragment
                        ) { cell ->
                            clickHandler.onItemSelected(cell)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is BlockHeaderHolder -> {
                try {
                    // Same wiring as the primary tabs, fed from secondaryTabs for the bottom row.
                    if (!(secondaryTabs == null || secondaryTabs!!.isEmpty())) {
                        (holder.binding.listView as RecyclerView).isNestedScrollingEnabled = false
                        holder.binding.listView.layoutManager = LinearLayoutManager(context)
                        holder.binding.listView.adapter = HomeTabListAdapter(
                            context,
                            activity,
                            secondaryTabs!!.toMutableList(),
                            examCategory.orEmpty(),
                            screenSource,
                            fragment
                        ) { cell ->
                            clickHandler.onItemSelected(cell)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is DetailHolder -> {
                try {
                    // Custom labels are used only when expandTexts has at least two entries: index
                    // 0 while collapsed, index 1 while expanded. A null or one-entry list falls
                    // back to the fixed labels.
                    if (expandTexts != null && expandTexts!!.size > 1) {
                        if (isCollapsed) {
                            (holder.binding.showMoreText as android.widget.TextView).setText(expandTexts!![0])
                        } else {
                            (holder.binding.showMoreText as android.widget.TextView).setText(expandTexts!![1])
                        }
                    } else {
                        if (isCollapsed) {
                            (holder.binding.showMoreText as android.widget.TextView).setText("View More")
                        } else {
                            (holder.binding.showMoreText as android.widget.TextView).setText("Show Less")
                        }
                    }
                } catch (e: Exception) {
                    // If reading the labels throws, the same fixed labels are set, so the toggle
                    // still gets text.
                    if (isCollapsed) {
                        (holder.binding.showMoreText as android.widget.TextView).setText("View More")
                    } else {
                        (holder.binding.showMoreText as android.widget.TextView).setText("Show Less")
                    }
                }
                // The arrow follows isCollapsed, whichever label path ran. The click listener set
                // on cardView just below is built from this adapter, the bound position and 1.
                // That position is captured at bind time, so it stays current only while rows
                // above it are unchanged.
                if (isCollapsed) {
                    (holder.binding.showMoreIcon as android.widget.ImageView).setImageResource(R.drawable.ic_down_arrow_edge_new)
                } else {
                    (holder.binding.showMoreIcon as android.widget.ImageView).setImageResource(R.drawable.ic_up_arrow_edge_new)
                }
                (holder.binding.cardView as View).setOnClickListener(AdapterClickListener(this, position, 1))
            }
            is MetricHolder -> {
                try {
                    // Offset of the mock test rows behind the sections shown above them
                    val databaseIndex = when {
                        // Only rows placed above the cards are subtracted: header, summary and
                        // primary tabs. Secondary tabs and the toggle come after the cards and
                        // don't shift the index. For example, with primary tabs, summary and
                        // header all present, position 3 maps to index 0; with only a header,
                        // position 1 maps to index 0.
                        !(primaryTabs == null || primaryTabs!!.isEmpty()) -> {
                            when {
                                summaryItems == null || summaryItems!!.isEmpty() -> when {
                                    headerTitle == null || headerTitle!!.isBlank() -> position - 1
                                    else -> position - 2
                                }
                                headerTitle == null || headerTitle!!.isBlank() -> position - 2
                                else -> position - 3
                            }
                        }
                        !(summaryItems == null || summaryItems!!.isEmpty()) -> {
                            if (headerTitle == null || headerTitle!!.isBlank()) {
                                position - 1
                            } else position - 2
                        }
                        // With nothing above the cards, position and list index coincide.
                        headerTitle == null || headerTitle!!.isBlank() -> position
                        else -> {
                            position - 1
                        }
                    }

                    // Index 1 of each entry is the subtitle for every kind of card.
                    var ratingValue = mockTestList[databaseIndex][1] as String?
                    if (ratingValue != null) {
                        holder.binding.subtitle.setText(ratingValue)
                    }
                    // Index 0 selects how the card looks. A code other than the four below matches
                    // no branch, so only the subtitle is updated and the other views keep what a
                    // recycled holder last showed.
                    when (mockTestList[databaseIndex][0]) {
                        "AV" -> {
                            // AV cards use light icons and view_hide_color text. They read indices
                            // 2, 3 and 4 into right, level and reward, showing each view and, for
                            // level and reward, its layout, so the entry needs at least five
                            // strings.
                            holder.binding.icon.setImageResource(R.drawable.icon_av)
                            holder.binding.icon.setBackgroundColor(
                                context.resources.getColor(R.color.const_primary_color_dark)
                            )
                            holder.binding.right.setTextColor(
                                context.resources.getColor(R.color.view_hide_color)
                            )
                            holder.binding.level.setTextColor(
                                context.resources.getColor(R.color.view_hide_color)
                            )
                            holder.binding.reward.setTextColor(
                                context.resources.getColor(R.color.view_hide_color)
                            )
                            holder.binding.right.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_graph_light,
                                0,
                                0,
                                0
                            )
                            holder.binding.level.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_chat_light,
                                0,
                                0,
                                0
                            )
                            holder.binding.reward.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_clock_light,
                                0,
                                0,
                                0
                            )

                            ratingValue = mockTestList[databaseIndex][2] as String?
                            if (ratingValue != null) {
                                holder.binding.right.setText(ratingValue)
                                holder.binding.right.visibility = View.VISIBLE
                            }
                            ratingValue = mockTestList[databaseIndex][3] as String?
                            if (ratingValue != null) {
                                holder.binding.level.setText(ratingValue)
                                holder.binding.level.visibility = View.VISIBLE
                                holder.binding.rightLayout.visibility = View.VISIBLE
                            }
                            ratingValue = mockTestList[databaseIndex][4] as String?
                            if (ratingValue != null) {
                                holder.binding.reward.setText(ratingValue)
                                holder.binding.reward.visibility = View.VISIBLE
                                holder.binding.rewardLayout.visibility = View.VISIBLE
                            }
                            // Hidden explicitly because a recycled holder may still show it from a
                            // CO card.
                            holder.binding.wrong.visibility = View.GONE
                        }
                        "CS" -> {
                            // CS cards clear the right icon and show only the right value, which
                            // comes from index 2.
                            holder.binding.icon.setImageResource(R.drawable.icon_cs)
                            holder.binding.icon.setBackgroundColor(
                                context.resources.getColor(R.color.windowBackground)
                            )
                            holder.binding.right.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                0,
                                0
                            )
                            holder.binding.right.setTextColor(
                                context.resources.getColor(R.color.view_hide_color)
                            )

                            // Only index 2 is read, so a CS entry needs at least three strings.
                            ratingValue = mockTestList[databaseIndex][2] as String?
                            if (ratingValue != null) {
                                holder.binding.right.setText(ratingValue)
                                holder.binding.right.visibility = View.VISIBLE
                            }
                            // Every other stat view and both layouts are hidden, because a
                            // recycled holder may have shown them for another kind.
                            holder.binding.wrong.visibility = View.GONE
                            holder.binding.level.visibility = View.GONE
                            holder.binding.reward.visibility = View.GONE
                            holder.binding.rewardLayout.visibility = View.GONE
                            holder.binding.rightLayout.visibility = View.GONE
                        }
                        "CO" -> {
                            // CO cards read four values: index 2 into right, 3 into level, 4 into
                            // the red wrong field and 5 into reward. Their entries therefore need
                            // at least six strings.
                            holder.binding.icon.setImageResource(R.drawable.icon_co)
                            holder.binding.icon.setBackgroundColor(
                                context.resources.getColor(R.color.co_green)
                            )
                            holder.binding.right.setTextColor(
                                context.resources.getColor(R.color.colorTextPrimary)
                            )
                            holder.binding.level.setTextColor(
                                context.resources.getColor(R.color.colorTextPrimary)
                            )
                            holder.binding.wrong.setTextColor(
                                context.resources.getColor(R.color.red)
                            )
                            holder.binding.reward.setTextColor(
                                context.resources.getColor(R.color.colorTextPrimary)
                            )
                            holder.binding.right.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_graph_dark,
                                0,
                                0,
                                0
                            )
                            holder.binding.level.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_chat_dark,
                                0,
                                0,
                                0
                            )
                            holder.binding.reward.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_acc,
                                0,
                                0,
                                0
                            )

                            ratingValue = mockTestList[databaseIndex][2] as String?
                            if (ratingValue != null) {
                                holder.binding.right.setText(ratingValue)
                                holder.binding.right.visibility = View.VISIBLE
                            }
                            ratingValue = mockTestList[databaseIndex][3] as String?
                            if (ratingValue != null) {
                                // A slash is appended to the level value, so 7 becomes 7/.
                                holder.binding.level.setText("$ratingValue/")
                                holder.binding.level.visibility = View.VISIBLE
                                holder.binding.rightLayout.visibility = View.VISIBLE
                            }
                            ratingValue = mockTestList[databaseIndex][4] as String?
                            if (ratingValue != null) {
                                // Unlike the AV and CS branches, this one shows wrong rather than
                                // hiding it.
                                holder.binding.wrong.setText(ratingValue)
                                holder.binding.wrong.visibility = View.VISIBLE
                            }
                            ratingValue = mockTestList[databaseIndex][5] as String?
                            if (ratingValue != null) {
                                holder.binding.reward.setText(ratingValue)
                                holder.binding.reward.visibility = View.VISIBLE
                                holder.binding.rewardLayout.visibility = View.VISIBLE
                            }

                            // The right, level and reward colors and icons set above are then
                            // overridden from the nightmode flag in the LoginPref preferences,
                            // which reads as false when unset.
                            val sharedPreferences =
                                context.getSharedPreferences(
                                    "LoginPref",
                                    Context.MODE_PRIVATE
                                )
                            sharedPreferences.edit()
                            // Night mode uses white text and the light icons, with a clock icon
                            // for reward. Wrong keeps its red color in both modes.
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                holder.binding.right.setTextColor(Color.parseColor("#ffffff"))
                                holder.binding.level.setTextColor(Color.parseColor("#ffffff"))
                                holder.binding.reward.setTextColor(Color.parseColor("#ffffff"))
                                holder.binding.right.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_graph_light,
                                    0,
                                    0,
                                    0
                                )
                                holder.binding.level.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_chat_light,
                                    0,
                                    0,
                                    0
                                )
                                holder.binding.reward.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_clock_light,
                                    0,
                                    0,
                                    0
                                )
                            } else {
                                // Day mode repeats the primary text color and dark icons already
                                // set earlier in this branch.
                                holder.binding.right.setTextColor(
                                    context.resources.getColor(R.color.colorTextPrimary)
                                )
                                holder.binding.level.setTextColor(
                                    context.resources.getColor(R.color.colorTextPrimary)
                                )
                                holder.binding.reward.setTextColor(
                                    context.resources.getColor(R.color.colorTextPrimary)
                                )
                                holder.binding.right.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_graph_dark,
                                    0,
                                    0,
                                    0
                                )
                                holder.binding.level.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_chat_dark,
                                    0,
                                    0,
                                    0
                                )
                                holder.binding.reward.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_acc,
                                    0,
                                    0,
                                    0
                                )
                            }
                        }
                        "UP" -> {
                            // UP cards show only the icon and subtitle; every stat view and both
                            // layouts are hidden.
                            holder.binding.icon.setImageResource(R.drawable.icon_up)
                            holder.binding.icon.setBackgroundColor(
                                context.resources.getColor(R.color.lock_red)
                            )
                            holder.binding.right.visibility = View.GONE
                            holder.binding.wrong.visibility = View.GONE
                            holder.binding.level.visibility = View.GONE
                            holder.binding.reward.visibility = View.GONE
                            holder.binding.rewardLayout.visibility = View.GONE
                            holder.binding.rightLayout.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    // Reaching past the end of an entry, such as an AV entry with fewer than five
                    // strings, throws here, as does an index outside mockTestList. The error is
                    // printed and the card keeps whatever was set before it.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Maps each view type to a holder class, and onBindViewHolder relies on these classes to tell
     * the rows apart. getItemViewType here returns only 0 to 5, so the else branch is reached only
     * for some other type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                val binding = MockDescHeaderBinding
                    .inflate(LayoutInflater.from(context))
                LabelHolder(binding)
            }
            1 -> {
                // Type 1 cards are the only rows that read mockTestList.
                val binding = MockTestCardBinding
                    .inflate(LayoutInflater.from(context))
                MetricHolder(binding)
            }
            2 -> {
                // Types 2, 3 and 4 inflate the same list layout through
                // EdgeMockListBinding.inflateEdgeMock. The distinct holder classes are what route
                // them to the summary, primary or secondary source.
                val binding = EdgeMockListBinding.inflateEdgeMock(
                    LayoutInflater.from(context)
                )
                BlockHolder(binding)
            }
            3 -> {
                val binding = EdgeMockListBinding.inflateEdgeMock(
                    LayoutInflater.from(context)
                )
                BlockContentHolder(binding)
            }
            4 -> {
                val binding = EdgeMockListBinding.inflateEdgeMock(
                    LayoutInflater.from(context)
                )
                BlockHeaderHolder(binding)
            }
            5 -> {
                val binding = ShowMoreBinding
                    .inflate(LayoutInflater.from(context))
                DetailHolder(binding)
            }
            else -> {
                // No bind branch matches ContainerViewHolder, so such a row stays an empty view.
                ContainerViewHolder(EmptyViewBinding.inflate(LayoutInflater.from(context)))
            }
        }
}

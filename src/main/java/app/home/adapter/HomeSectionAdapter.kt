/*
 * Builds one home section as a vertical list of up to three rows: a horizontal header carousel, a
 * two-column grid and a featured list. Lessons use sectionType 1 and tests use any other value.
 * The header exists only when LargeDataHandler's homeModel has a non-empty freeLessons (lessons)
 * or testsdailyfree (tests) list. getItemCount records the row count in extraRowCount, and
 * getItemViewType reads it to map positions to layouts. Each row holds a nested RecyclerView with
 * its own adapter, and binding a row copies the matching homeModel list into that adapter. The
 * grid and list each get one touch listener that turns taps into SelectedModule values for
 * onItemClick.
 */
package app.home.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.RecyclerTouchListener
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.SelectedModule
import app.binding.BarItemBinding
import app.binding.ContainerBinding
import app.binding.MultiItemBinding
import app.binding.RootLayoutBinding

/**
 * onItemClick is a var that the listeners read at tap time, so assigning a new lambda also affects
 * listeners that are already attached.
 */
class HomeSectionAdapter(
    val context: Context,
    val sectionType: Int,
    var onItemClick: (SelectedModule) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the TestHeaderAdapter built by the latest test-header bind. Each such bind replaces
     * it, and it stays null until a test header has been bound.
     */
    var testsAdapter: TestHeaderAdapter? = null
    /**
     * Written by getItemCount and read by getItemViewType, so view types follow the row count
     * last reported.
     */
    var extraRowCount: Int = 2

    /**
     * Resets the count to 2 before checking, so repeated calls cannot keep adding rows. The result
     * is 2 when homeModel or the list is null or empty, and 3 when the list has entries.
     */
    override fun getItemCount(): Int {
        extraRowCount = 2
        // sectionType 1 checks freeLessons, and any other value checks testsdailyfree.
        if (sectionType == 1) {//expect header + grid + list
            LargeDataHandler.getInstance()?.homeModel?.freeLessons?.let {
                if (!it.isEmpty())
                    extraRowCount++
            }
        } else {//expect header + grid + list
            LargeDataHandler.getInstance()?.homeModel?.testsdailyfree?.let {
                if (!it.isEmpty())
                    extraRowCount++
            }
        }
        return extraRowCount
    }

    /**
     * Dispatches on the holder class that onCreateViewHolder produced for the row's view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerHeaderViewHolder) {
            (holder.binding.third as AppCompatTextView).text =
                context.resources.getString(R.string.free_lessons)
            // Each bind builds a new LessonHeaderAdapter from the context alone and replaces the
            // one the carousel had.
            val adapter = LessonHeaderAdapter(context)
            (holder.binding.second as RecyclerView).adapter = adapter
        } else if (holder is TestHeaderViewHolder) {
            holder.binding.createdContact.text =
                context.resources.getString(R.string.free_tests)
            // A new adapter is built on every bind and kept in testsAdapter, overwriting the
            // earlier one.
            testsAdapter = TestHeaderAdapter(context)
            (holder.binding.rvMoreIndicators as RecyclerView).adapter = testsAdapter
        } else if (holder is GridViewHolder) {
            // When the handler or homeModel is null, or the grid list is null, the nested adapter
            // keeps its previous items.
            LargeDataHandler.getInstance()?.homeModel?.let { homeModel ->
                if (sectionType == 1) {
                    homeModel.lessonsGrid?.let { lessonsGrid ->
                        holder.gridAdapter.items = lessonsGrid
                        lessonsGrid.size
                        holder.gridAdapter.notifyDataSetChanged()
                    }
                } else {
                    homeModel.testsGrid?.let { testsGrid ->
                        holder.gridAdapter.items = testsGrid
                        testsGrid.size
                        holder.gridAdapter.notifyDataSetChanged()
                    }
                }
            }
            val recyclerView = holder.binding.secondary as RecyclerView
            // One listener per recycled grid; it reads no row position, so a rebind adds none.
            if (recyclerView.getTag(R.id.rv_ltg_grid) != null) return
            // The tag is set before the listener is added, so any later bind of this holder takes
            // the early return above.
            recyclerView.setTag(R.id.rv_ltg_grid, true)
            recyclerView.addOnItemTouchListener(
                RecyclerTouchListener(context,
                    recyclerView,
                    object : RecyclerTouchListener.RecyclerClickListener {
                        // The position is the cell's index inside the nested grid. The leading 0
                        // marks a grid tap, so the third lesson cell gives SelectedModule(0, 1,
                        // 2).
                        override fun onItemClick(view: View, position: Int) {
                            try {
                                this@HomeSectionAdapter.onItemClick(
                                    SelectedModule(
                                        0,
                                        sectionType,
                                        position
                                    )
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }

                        // Long presses are ignored.
                        override fun onItemLongClick(view: View, position: Int) {}
                    })
            )
        } else if (holder is ListViewHolder) {//expect list
            // Mirrors the grid branch, with lessonList or testList feeding the
            // FeaturedListAdapter.
            LargeDataHandler.getInstance()?.homeModel?.let { homeModel ->
                if (sectionType == 1) {
                    homeModel.lessonList?.let { lessonList ->
                        holder.listAdapter.items = lessonList
                        holder.listAdapter.notifyDataSetChanged()
                    }
                } else {
                    homeModel.testList?.let { testList ->
                        holder.listAdapter.items = testList
                        holder.listAdapter.notifyDataSetChanged()
                    }
                }
            }
            val recyclerView = holder.binding.pbProgress as RecyclerView
            // Same one-time guard as the grid, keyed on the list's own id. The return ends the
            // bind only after the items have been set.
            if (recyclerView.getTag(R.id.rv_ltl_list_all) != null) return
            recyclerView.setTag(R.id.rv_ltl_list_all, true)
            recyclerView.addOnItemTouchListener(
                RecyclerTouchListener(context,
                    recyclerView,
                    object : RecyclerTouchListener.RecyclerClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            try {
                                // A leading 1 marks a list tap, for example SelectedModule(1, 2,
                                // 0) for the first test row.
                                this@HomeSectionAdapter.onItemClick(
                                    SelectedModule(
                                        1,
                                        sectionType,
                                        position
                                    )
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }

                        override fun onItemLongClick(view: View, position: Int) {}
                    })
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0 is the header, 1 the grid and 2 the list (taken by else).
        when (viewType) {
            // The header layout depends on sectionType, but both layouts need the same two ids.
            // The lessons header is wrapped in RootLayoutBinding and the tests header in
            // BarItemBinding.
            0 -> when (sectionType) {
                1 -> {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.recycler_item_tabs_lesson_header_base, null, false)
                    val layout = view as RelativeLayout
                    // missingId moves ahead of each lookup, so the exception names the first view
                    // that is absent.
                    var missingId = R.id.rv_lth_banner
                    val bannerList =
                        ViewBindings.findChildViewById(view, R.id.rv_lth_banner) as RecyclerView?
                    if (bannerList != null) {
                        missingId = R.id.tv_lth_title
                        val titleText =
                            ViewBindings.findChildViewById(view, R.id.tv_lth_title) as AppCompatTextView?
                        if (titleText != null) {
                            val binding = RootLayoutBinding(layout, layout, bannerList, titleText, 1)
                            return BannerHeaderViewHolder(binding, context)
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                else -> {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.recycler_item_tabs_test_header_base, null, false)
                    val layout = view as RelativeLayout
                    var missingId = R.id.rv_lth_banner
                    val bannerList =
                        ViewBindings.findChildViewById(view, R.id.rv_lth_banner) as RecyclerView?
                    if (bannerList != null) {
                        missingId = R.id.tv_lth_title
                        val titleText =
                            ViewBindings.findChildViewById(view, R.id.tv_lth_title) as AppCompatTextView?
                        if (titleText != null) {
                            val binding = BarItemBinding(layout, layout, bannerList, titleText)
                            return TestHeaderViewHolder(binding, context)
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            }
            // The grid row needs only the nested RecyclerView and throws if it is missing.
            1 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.recycler_item_tabs_lesson_grid_base, null, false)
                val layout = view as RelativeLayout
                val gridList = ViewBindings.findChildViewById(view, R.id.rv_ltg_grid) as RecyclerView?
                if (gridList == null) {
                    val resourceName = view.resources.getResourceName(R.id.rv_ltg_grid)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val binding = ContainerBinding(layout, layout, gridList, 2)
                return GridViewHolder(binding, context, sectionType)
            }
            else -> {
                // View type 2, and any other unmatched value, gets the featured-list row, which
                // requires both the nested list and its title.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.recycler_item_tabs_lesson_featured_list_base, null, false)
                val layout = view as RelativeLayout
                var missingId = R.id.rv_ltl_list_all
                val featuredList =
                    ViewBindings.findChildViewById(view, R.id.rv_ltl_list_all) as RecyclerView?
                if (featuredList != null) {
                    missingId = R.id.tv_ltl_title
                    val titleText =
                        ViewBindings.findChildViewById(view, R.id.tv_ltl_title) as AppCompatTextView?
                    if (titleText != null) {
                        val binding = MultiItemBinding(layout, layout, featuredList, titleText, 3)
                        return ListViewHolder(binding, context, sectionType)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    /**
     * The view type names the row's layout: 0 header, 1 grid, 2 list. Without a header there are
     * only two rows, so position 0 is the grid (1) and position 1 the list (2).
     */
    override fun getItemViewType(position: Int): Int {
        return if (extraRowCount == 2) position + 1 else position
    }

    /**
     * The setup runs once when the holder is created, not on each bind. From API 29 (Q) the
     * background is gradient_theme_feed, and below that it is gradient_theme.
     */
    class BannerHeaderViewHolder(val binding: RootLayoutBinding, context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            (binding.second as RecyclerView).setLayoutManager(
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                (binding.first as RelativeLayout).setBackgroundResource(R.drawable.gradient_theme_feed)
            } else {
                (binding.first as RelativeLayout).setBackgroundResource(R.drawable.gradient_theme)
            }
            binding.second.setItemAnimator(DefaultItemAnimator())
        }
    }

    /**
     * Same setup as BannerHeaderViewHolder, but applied through BarItemBinding's rvMoreIndicators
     * and root.
     */
    class TestHeaderViewHolder(val binding: BarItemBinding, context: Context) :
        RecyclerView.ViewHolder(binding.rootView) {
        init {
            (binding.rvMoreIndicators as RecyclerView).setLayoutManager(
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.root.setBackgroundResource(R.drawable.gradient_theme_feed)
            } else {
                binding.root.setBackgroundResource(R.drawable.gradient_theme)
            }
            binding.rvMoreIndicators.setItemAnimator(DefaultItemAnimator())
        }
    }

    /**
     * The grid is vertical with two columns, so cells fill left to right in pairs.
     */
    class GridViewHolder(
        val binding: ContainerBinding,
        context: Context,
        sectionTypeA: Int
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Assigned in init, so it is always set before any bind reads it.
         */
        lateinit var gridAdapter: LessonGridAdapter

        init {
            (binding.secondary as RecyclerView).layoutManager =
                GridLayoutManager(
                    context,
                    2,
                    GridLayoutManager.VERTICAL,
                    false
                )
            binding.secondary.setItemAnimator(DefaultItemAnimator())
            // Starts with null items, so the grid shows no cells until onBindViewHolder supplies
            // lessonsGrid or testsGrid.
            gridAdapter = LessonGridAdapter(context, sectionTypeA, null)
            binding.secondary.adapter = gridAdapter
        }
    }

    /**
     * The list is vertical, and its FeaturedListAdapter starts with null items, so it reports 0
     * rows until a bind assigns lessonList or testList.
     */
    class ListViewHolder(
        val binding: MultiItemBinding,
        context: Context,
        sectionTypeA: Int
    ) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Assigned in init, so it is always set before a bind reads it.
         */
        lateinit var listAdapter: FeaturedListAdapter

        init {
            (binding.pbProgress as RecyclerView).layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            binding.pbProgress.setItemAnimator(DefaultItemAnimator())
            listAdapter = FeaturedListAdapter(context, sectionTypeA, null)
            binding.pbProgress.adapter = listAdapter
        }
    }
}

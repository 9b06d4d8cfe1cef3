/*
 * Builds the rows of a vertical RecyclerView home feed, with one section per HomeTabModel in items
 * and a nested child adapter inside most sections. getItemViewType turns each model's
 * largeIconType and type strings into a layout code. Most codes are negative; grid rows use their
 * own position instead. onCreateViewHolder inflates the layout for that code and wraps it in a
 * holder class. onBindViewHolder then picks its branch by that holder class and builds the child
 * adapter from the row's lists. Item clicks from the child adapters end in the onZoneClick
 * callback. Discuss rows also write their URL into static fields on HomeFragment, ZoneFragment or
 * SearchActivity, and getUserName reads a display name from the "LoginPref" shared preferences.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding
import app.binding.EmptyViewBinding2
import app.binding.ItemMultiStateBinding
import app.binding.ListBinding
import app.binding.ListItemBinding3
import app.binding.ListStateBinding
import app.binding.RecyclerHeaderBinding
import app.binding.YoutubeStripBinding
import app.discuss.ui.PostFeedAdapter
import app.fragment.hilt.HomeFragment
import app.home.holder.BannerHolder
import app.home.holder.BindingHolder
import app.home.holder.BoundHolder
import app.home.holder.ContentHolder
import app.home.holder.DividedBindingHolder
import app.home.holder.GridHolder
import app.home.holder.HomeGridHolder
import app.home.holder.IconBannerAltHolder
import app.home.holder.IconBannerHolder
import app.home.holder.ListHolder
import app.home.holder.SectionHolder
import app.liveclass.LiveClassAdapter
import app.zone.ZoneFragment
import app.adapter.ZoneClickListener
import app.binding.WhyUsParentBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import `in`.quaralix.prep.ui.component.search.SearchActivity
import ui.listeners.ActivityClickListener
import ui.listeners.PositionClickListener
import viewholders.ItemViewHolder
import androidx.viewbinding.ViewBindings

/**
 * items is read by position in every method, so any change to it needs the usual RecyclerView
 * notify calls to keep view types and bound rows in step. zoneHeading and fragmentName are passed
 * unchanged into the banner, icon, list, small-banner, live-class, thumb and grid child adapters.
 * onZoneClick is the one callback that those child adapters' item clicks are routed to. fragment
 * may be null; in that case a discuss row stores its URL on SearchActivity, but only when activity
 * is a SearchActivity.
 */
class HomeTabAdapter(
    val context: Context,
    val activity: Activity,
    val items: MutableList<HomeTabModel>,
    val zoneHeading: String,
    val fragmentName: String,
    val fragment: Fragment?,
    var onZoneClick: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both branches of the if give items.size, so an empty list yields 0 rows and no holders are
     * created.
     */
    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) items.size else 0
    }

    /**
     * Works out a layout code from the model. The codes are -6 for large icons, -2 for bannerbig,
     * -11 for ytstrip, -7 for ytgrid, -4 for list, -3 for icons, -8 for discusspost, -10 for
     * dynamic, and -1 for every other string or none. grid and smallgrid rows get their position
     * instead. onCreateViewHolder switches on this number, and onBindViewHolder then relies on the
     * holder class that it produced.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            // type starts as position; only the grid and smallgrid cases keep that value, and
            // every other path overwrites it or returns early.
            var type = position
            when {
                // largeIconType is checked before type, so it takes priority. A row whose type is
                // "list" but whose largeIconType is "1" still gets -6 and is drawn by
                // IconBannerHolder.
                !items[position].largeIconType.isNullOrBlank() && items[position].largeIconType == "1" -> {
                    return -6
                }
                !items[position].type.isNullOrBlank() -> {
                    when (items[position].type) {
                        "bannerbig" -> {
                            type = -2
                        }
                        "smallgrid" -> {
                            // Grid rows return their own position, a non-negative number that
                            // matches none of the codes listed in onCreateViewHolder. It therefore
                            // reaches that method's else branch and builds a HomeGridHolder. For
                            // example, a "grid" row at position 3 gets type 3. RecyclerView pools
                            // holders by view type, so each grid position has its own pool, and a
                            // grid holder is only reused for that same position.
                            type = position
                        }
                        "ytstrip" -> {
                            type = -11
                        }
                        "ytgrid" -> {
                            type = -7
                        }
                        "grid" -> {
                            // Same result as "smallgrid": both strings lead to HomeGridHolder with
                            // the position as the code.
                            type = position
                        }
                        "list" -> {
                            type = -4
                        }
                        "icons" -> {
                            type = -3
                        }
                        "discusspost" -> {
                            type = -8
                        }
                        "dynamic" -> {
                            type = -10
                        }
                        else -> {
                            // Any other type string, such as "bannersmall", "edge" or
                            // "upcomingedge", gets -1 and is drawn by ContentHolder. That branch
                            // reads the type string again to choose its child adapter.
                            type = -1
                        }
                    }
                }
                else -> {
                    // A null or blank type also gets -1. ContentHolder then finds no matching case
                    // and falls to EmptyStateAdapter.
                    type = -1
                }
            }
            // Grid rows reach this return with type still equal to position; every other branch
            // has set a negative code.
            return type
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception here, such as a position outside items, yields -5. onCreateViewHolder
            // turns -5 into a BoundHolder, and onBindViewHolder has no branch for BoundHolder, so
            // such a row stays as inflated.
            return -5
        }
    }

    /**
     * Picks a branch by the holder's class, which onCreateViewHolder chose from the view type, and
     * fills the row from items[position]. Each branch is wrapped in its own try/catch, so an
     * exception in one row is only printed and leaves that row partly bound. Branches build a
     * fresh child adapter every time they bind. Most of them hide a margin or divider view when
     * position is 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is BannerHolder -> {
                try {
                    // A null itemList skips this whole block, so the pager adapter, indicator and
                    // auto-scroll keep whatever the recycled holder last had.
                    items[position].itemList?.let {
                        holder.pager.apply {
                            adapter = BannerPagerAdapter(
                                this@HomeTabAdapter.context,
                                it,
                                zoneHeading,
                                fragmentName
                            ) { item ->
                                onZoneClick(item)
                            }
                        }
                        // With 0 or 1 banners the indicator is INVISIBLE, which keeps its space in
                        // the layout. With 2 or more it is attached to the pager and shown.
                        if (it.size < 2) {
                            holder.indicator.visibility = View.INVISIBLE
                        } else {
                            holder.indicator.setViewPager(holder.pager)
                            holder.indicator.visibility = View.VISIBLE
                        }
                        holder.pager.scrollFactor = 5.0
                        // The start call and the interval are both given 3000 ms.
                        holder.pager.startAutoScroll(3000)
                        holder.pager.interval = 3000
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Reached for code -3 (type "icons"). IconBannerHolder below (code -6) binds the same
            // way. The only differences are the inflated layout and the last CategoryPagerAdapter
            // argument, which is false here and true there.
            holder is IconBannerAltHolder -> {
                try {
                    // Only the first row in the feed hides marginView; every later row shows it.
                    when (position) {
                        0 -> {
                            holder.marginView.visibility = View.GONE
                        }
                        else -> {
                            holder.marginView.visibility = View.VISIBLE
                        }
                    }
                    items[position].itemList?.let { list ->
                        holder.iconBannerPager.apply {
                            adapter = CategoryPagerAdapter(
                                this@HomeTabAdapter.context,
                                list,
                                zoneHeading,
                                fragmentName,false
                            ) { item ->
                                onZoneClick(item)
                            }
                        }
                        // With 5 or fewer icons the indicator is INVISIBLE; with 6 or more it is
                        // attached to iconBannerPager and shown. For example, 5 icons hide it and
                        // 6 show it.
                        if (list.size <= 5) {
                            holder.indicator.visibility = View.INVISIBLE
                        } else {
                            holder.indicator.setViewPager(holder.iconBannerPager)
                            holder.indicator.visibility = View.VISIBLE
                        }
                    }


                    // A null, empty or whitespace-only heading removes the whole titleLayout with
                    // GONE, not just the text.
                    if (!items[position].heading.isNullOrBlank()) {
                        holder.titleLayout.visibility = View.VISIBLE
                        holder.iconsTitle.text = items[position].heading
                    } else {
                        holder.titleLayout.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same steps as the IconBannerAltHolder branch, for rows whose largeIconType is "1".
            holder is IconBannerHolder -> {
                try {
                    when (position) {
                        0 -> {
                            holder.marginView.visibility = View.GONE
                        }
                        else -> {
                            holder.marginView.visibility = View.VISIBLE
                        }
                    }
                    items[position].itemList?.let { list ->
                        holder.iconBannerPager.apply {
                            adapter = CategoryPagerAdapter(
                                this@HomeTabAdapter.context,
                                list,
                                zoneHeading,
                                fragmentName,true
                            ) { item ->
                                onZoneClick(item)
                            }
                        }
                        if (list.size <= 5) {
                            holder.indicator.visibility = View.INVISIBLE
                        } else {
                            holder.indicator.setViewPager(holder.iconBannerPager)
                            holder.indicator.visibility = View.VISIBLE
                        }
                    }


                    if (!items[position].heading.isNullOrBlank()) {
                        holder.titleLayout.visibility = View.VISIBLE
                        holder.iconsTitle.text = items[position].heading
                    } else {
                        holder.titleLayout.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Code -4 rows (type "list"). A null heading sets an empty title, so text from the
            // holder's previous row is cleared.
            holder is ListHolder -> {
                try {
                    holder.binding.title.text = items[position].heading ?: ""
                    if (position == 0) {
                        holder.binding.divider.visibility = View.GONE
                    } else {
                        holder.binding.divider.visibility = View.VISIBLE
                    }
                    // A new vertical LinearLayoutManager is set on every bind, replacing the one
                    // left from the holder's previous row.
                    holder.binding.list.layoutManager = LinearLayoutManager(context ,RecyclerView.VERTICAL, false)

                    items[position].itemList?.let {
                        // The subtitle is shown, and viewall passed on to ZoneListAdapter, only
                        // when viewall is non-zero and the list has at least that many items;
                        // otherwise 0 is passed. For example, viewall 4 with 6 items shows the
                        // subtitle and passes 4. viewall 4 with 3 items, or viewall 0, hides it
                        // and passes 0. A null itemList leaves the subtitle and the adapter
                        // untouched.
                        if (items[position].viewall != 0 && items[position].viewall <= it.size) {
                            holder.binding.subtitle.visibility = View.VISIBLE
                            holder.binding.list.adapter = ZoneListAdapter(
                                context, it,
                                items[position].viewall, zoneHeading, fragmentName
                            ) { item ->
                                onZoneClick(item as AddZoneModel)
                            }
                        } else {
                            holder.binding.subtitle.visibility = View.GONE
                            holder.binding.list.adapter = ZoneListAdapter(
                                context, it,
                                0, zoneHeading, fragmentName
                            ) { item ->
                                onZoneClick(item as AddZoneModel)
                            }
                        }
                    }

                    // The listener is attached even when the subtitle is GONE. The trailing 2 picks
                    // ZoneClickListener's HomeTabAdapter case for this row.
                    holder.binding.subtitle.setOnClickListener(ZoneClickListener(this, position, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Code -8 rows (type "discusspost"). The title is only written for a non-null heading,
            // so a null heading keeps the text from the holder's previous row.
            holder is BindingHolder -> {
                try {
                    if (items[position].heading != null) {
                        holder.binding.titleText.text = items[position].heading
                    }

                    // primaryView is hidden on the first row only; the cast to View needs the
                    // binding field to be a View at runtime.
                    if (position == 0) {
                        (holder.binding.primaryView as View).visibility = View.GONE
                    } else {
                        (holder.binding.primaryView as View).visibility = View.VISIBLE
                    }
                    (holder.binding.secondaryView as RecyclerView).layoutManager =
                        LinearLayoutManager(context ,RecyclerView.VERTICAL, false)

                    // The subtitle click goes to ActivityClickListener with this adapter and the
                    // code 3. No row position is passed, unlike the ZoneClickListener calls in the
                    // list and grid branches.
                    holder.binding.subtitleText.setOnClickListener(ActivityClickListener(this, 3))
                    // A null discussPostUrl becomes an empty string, so an empty value is still
                    // written to the static field below.
                    var userZone = items[position].discussPostUrl.orEmpty()


                    // The URL goes to a static field of the screen hosting this adapter:
                    // HomeFragment.baseUrl or ZoneFragment.userId. Any other fragment type writes
                    // nothing. These fields are shared, not per row, and are set at bind time, so
                    // with two discuss rows the one bound last decides the value.
                    if (fragment != null) {
                        when (fragment) {
                            is HomeFragment -> {
                                HomeFragment.baseUrl = userZone
                            }
                            is ZoneFragment -> {
                                ZoneFragment.userId = userZone
                            }
                        }
                    }
                    // This runs only without a fragment; then the value goes to
                    // SearchActivity.zoneId when the activity is a SearchActivity.
                    if (fragment == null && activity is SearchActivity) {
                        SearchActivity.zoneId = userZone
                    }

                    // With a null discussPosts nothing below runs, so tertiaryView and
                    // secondaryView keep their previous state.
                    items[position].discussPosts?.let {
                        // viewall is compared with itemList's size, not with discussPosts' size.
                        // For example, viewall 3 with an itemList of 5 shows tertiaryView. viewall
                        // 3 with an itemList of 2, an empty or null itemList, or viewall 0 all
                        // fall through to the GONE path below. Both paths build the same
                        // PostFeedAdapter.
                        if (items[position].viewall != 0 && items[position].itemList != null) {
                            // itemList is already known to be non-null from the check above, so
                            // these !! operators do not throw.
                            if (items[position].itemList?.isNotEmpty()!! && items[position].viewall <= items[position].itemList?.size!!) {
                                (holder.binding.tertiaryView as View).visibility = View.VISIBLE
                                holder.binding.secondaryView.apply {
                                    // The cast needs discussPosts to be an ArrayList at runtime.
                                    // Any other list class throws ClassCastException, which the
                                    // catch of this branch prints.
                                    adapter =
                                        PostFeedAdapter(
                                            activity,
                                            fragment,
                                            it as ArrayList<Post>,
                                            null,
                                            false,
                                            false,
                                            false, false
                                        )
                                }
                                // return leaves onBindViewHolder at once, skipping the GONE path
                                // below.
                                return
                            }
                        }

                        (holder.binding.tertiaryView as View).visibility = View.GONE
                        holder.binding.secondaryView.apply {
                            adapter =
                                PostFeedAdapter(
                                    activity,
                                    fragment,
                                    it as ArrayList<Post>,
                                    null,
                                    false,
                                    false,
                                    false, false
                                )
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Code -1 rows: any type string not mapped in getItemViewType, and null or blank
            // types. The first row hides the primary view, and a new vertical layout manager is
            // set on every bind.
            holder is ContentHolder -> {
                try {
                    if (position == 0) {
                        (holder.binding.primary as View).visibility = View.GONE
                    } else {
                        (holder.binding.primary as View).visibility = View.VISIBLE
                    }

                    (holder.binding.secondary as RecyclerView).layoutManager =
                        LinearLayoutManager(context ,RecyclerView.VERTICAL, false)

                    // Any type with no case here, null included, shows EmptyStateAdapter.
                    when (items[position].type) {
                        "bannersmall" -> {
                            holder.binding.secondary.apply {
                                // SmallBannerAdapter gets the whole HomeTabModel rather than its
                                // itemList. Its clicks are cast to AddZoneModel before they reach
                                // onZoneClick.
                                adapter = SmallBannerAdapter(this@HomeTabAdapter.context, items[position], zoneHeading, fragmentName) { item ->
                                    onZoneClick(item as AddZoneModel)
                                }
                            }
                        }
                        "edge" -> {
                            // "edge" and "upcomingedge" build the same adapter from liveClassList.
                            // A null list clears the adapter for this row.
                            val list = items[position].liveClassList
                            if (list != null) {
                                holder.binding.secondary.apply {
                                    adapter = LiveClassAdapter(this@HomeTabAdapter.context, list,null,false,fragmentName){
                                        onZoneClick(it)
                                    }
                                }
                            } else {
                                holder.binding.secondary.adapter = null
                            }
                        }
                        "upcomingedge" -> {
                            val list = items[position].liveClassList
                            if (list != null) {
                                holder.binding.secondary.apply {
                                    adapter = LiveClassAdapter(this@HomeTabAdapter.context, list,null,false,fragmentName){
                                        onZoneClick(it)
                                    }
                                }
                            } else {
                                holder.binding.secondary.adapter = null
                            }
                        }
                        else -> {
                            holder.binding.secondary.apply {
                                adapter = EmptyStateAdapter(this@HomeTabAdapter.context)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Code -10 rows (type "dynamic"). A new horizontal layout manager and a ShotsAdapter
            // are set on every bind, and itemList is passed even when it is null.
            holder is DividedBindingHolder -> {
                try {
                    val llm = LinearLayoutManager(context ,RecyclerView.HORIZONTAL, false)
                    holder.binding.recyclerView.layoutManager = llm
                    holder.binding.recyclerView.apply {
                        adapter = ShotsAdapter(this@HomeTabAdapter.context, fragmentName, items[position].itemList)
                    }
                    // An empty heading hides emptyView and contentView together and clears the
                    // divider text. A non-empty heading shows both views and puts the heading into
                    // the divider view's text.
                    if (items[position].heading.length > 0) {
                        holder.binding.divider.setText("" + items[position].heading)
                        holder.binding.emptyView.visibility = View.VISIBLE
                        holder.binding.contentView.visibility = View.VISIBLE

                    } else {
                        holder.binding.divider.setText("")
                        holder.binding.emptyView.visibility = View.GONE
                        holder.binding.contentView.visibility = View.GONE

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Code -7 rows (type "ytgrid"). dividerBottom is hidden on the first row and
            // dividerTop on the last. For example, in a feed of 5 rows only position 0 loses
            // dividerBottom and only position 4 loses dividerTop.
            holder is GridHolder -> {
                try {
                    if (position == 0) {
                        holder.binding.dividerBottom.visibility = View.GONE
                    } else {
                        holder.binding.dividerBottom.visibility = View.VISIBLE
                    }
                    if (!items[position].heading.isNullOrBlank()) {
                        holder.binding.contentContainer.visibility = View.VISIBLE
                        holder.binding.titleText.text = items[position].heading
                    } else {
                        holder.binding.contentContainer.visibility = View.GONE
                    }

                    if (position == itemCount - 1) {
                        holder.binding.dividerTop.visibility = View.GONE
                    } else {
                        holder.binding.dividerTop.visibility = View.VISIBLE
                    }
                    // subtitleText is hidden on every bind, and ThumbRowAdapter always gets 0 as
                    // its count argument. Unlike the list and grid branches, viewall is never
                    // passed on here.
                    holder.binding.subtitleText.visibility = View.GONE
                    // A null itemList leaves the holder's previous adapter in place.
                    items[position].itemList?.let {
                        holder.binding.itemList.apply {
                            adapter = ThumbRowAdapter(
                                this@HomeTabAdapter.context,
                                it,
                                items[position].type,
                                0,
                                zoneHeading,
                                fragmentName
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Rows of type "grid" and "smallgrid", built in onCreateViewHolder's else branch. The
            // first row hides listLayout and the last row hides headerLayout. A null heading keeps
            // the previous text.
            holder is HomeGridHolder -> {
                try {
                    if (position == 0) {
                        holder.binding.listLayout.visibility = View.GONE
                    } else {
                        holder.binding.listLayout.visibility = View.VISIBLE
                    }
                    items[position].heading?.let {
                        holder.binding.tvHeaderTitle.text = it
                    }
                    if (position == itemCount - 1) {
                        holder.binding.headerLayout.visibility = View.GONE
                    } else {
                        holder.binding.headerLayout.visibility = View.VISIBLE
                    }
                    items[position].itemList?.let {
                        // The if expression both sets tvCount's visibility and yields the adapter.
                        // viewall is passed when it is non-zero and no larger than the list size;
                        // otherwise 0 is passed. For example, viewall 8 with 8 items shows tvCount
                        // and passes 8, while viewall 9 with 8 items hides it and passes 0.
                        holder.binding.rvDiscQuizList.adapter =
                            if (items[position].viewall != 0 && items[position].viewall <= it.size) {
                                holder.binding.tvCount.visibility = View.VISIBLE
                                PopularCategoryAdapter(
                                    context,
                                    it,
                                    items[position].type,
                                    items[position].viewall,
                                    zoneHeading,
                                    fragmentName
                                ) { item ->
                                    onZoneClick(item)
                                }
                            } else {
                                holder.binding.tvCount.visibility = View.GONE
                                PopularCategoryAdapter(
                                    context,
                                    it,
                                    items[position].type,
                                    0,
                                    zoneHeading,
                                    fragmentName
                                ) { item ->
                                    onZoneClick(item)
                                }
                            }

                    }
                    // The listener is attached whether or not secondText is visible. 2 picks
                    // ZoneClickListener's HomeTabAdapter case.
                    holder.binding.tvCount.setOnClickListener(ZoneClickListener(this, position, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Code -11 rows (type "ytstrip"). container is hidden on the first row only. The title
            // is shown for a non-empty heading, and is cleared and removed otherwise.
            holder is SectionHolder -> {
                try {
                    if (position == 0) {
                        holder.binding.container.visibility = View.GONE
                    } else {
                        holder.binding.container.visibility = View.VISIBLE
                    }
                    if (items[position].heading.length > 0) {
                        holder.binding.titleText.setText(items[position].heading)
                        holder.binding.titleText.visibility = View.VISIBLE
                    } else {
                        holder.binding.titleText.setText("")
                        holder.binding.titleText.visibility = View.GONE
                    }
                    // The divider, the background, the strip adapter and the click listener below
                    // are only set when itemList is non-null.
                    items[position].itemList?.let {
                        // The divider is shown for 2 or more items, and made INVISIBLE, keeping
                        // its space, for 0 or 1.
                        if (it.size > 1) {
                            holder.binding.divider.visibility = View.VISIBLE
                        } else {
                            holder.binding.divider.visibility = View.INVISIBLE
                        }
                        holder.binding.root.setBackgroundColor(
                            context.resources.getColor(R.color.gk_quiz_back_ground)
                        )
                        holder.binding.recycler.layoutManager =
                            LinearLayoutManager(context ,RecyclerView.HORIZONTAL, false)
                        holder.binding.recycler.apply {
                            adapter = YoutubeStripAdapter(this@HomeTabAdapter.context, it)
                        }
                        // The divider click gets the strip list, this adapter, the row position
                        // and the code 2. A holder rebound to another row replaces this listener
                        // only if that row also has a list.
                        holder.binding.divider.setOnClickListener(
                            PositionClickListener(
                                it,
                                this@HomeTabAdapter,
                                position,
                                2
                            )
                        )
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each branch inflates a layout and, for most codes, looks up every child by id through
     * ViewBindings. missingId is moved forward before each lookup, so the thrown exception names the
     * first view the layout lacks. Any code not listed here is a grid position and falls to the
     * else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> {
                // The cast further down needs this layout's root to be a RelativeLayout, or it
                // throws ClassCastException. Inflating with a null root drops the root's own
                // layout_ attributes, whereas -2, -3 and -6 inflate against parent and keep them.
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_home_horizontal_row, null, false)
                var missingId = R.id.margin
                val margin = ViewBindings.findChildViewById<View>(view, R.id.margin)
                if (margin != null) {
                    missingId = R.id.rv_home_list
                    val list = ViewBindings.findChildViewById(view, R.id.rv_home_list) as RecyclerView?
                    if (list != null) {
                        // The margin and list views found above go into ContainerBinding, which
                        // ContentHolder's bind branch reads as primary and secondary.
                        return ContentHolder(ContainerBinding(view as RelativeLayout, margin, list, 1))
                    }
                }
                // Example: if margin is found but rv_home_list is not, missingId still holds
                // R.id.rv_home_list and the message names that id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            -5 -> {
                // -5 comes only from getItemViewType's catch; the empty-view binding is inflated
                // without a parent.
                return BoundHolder(EmptyViewBinding2.inflate(LayoutInflater.from(context)))
            }
            -2 -> {
                // BannerHolder takes the plain inflated view and supplies the pager and indicator
                // that the bind branch drives.
                return BannerHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.recycler_item_feed_scroll_banner,
                        parent,
                        false
                    )
                )
            }
            -3 -> {
                // -3 and -6 differ only in the layout file and the holder class, which later
                // decides the CategoryPagerAdapter flag.
                return IconBannerAltHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.recycler_item_feed_icons_banner,
                        parent,
                        false
                    )
                )
            }
            -6 -> {
                return IconBannerHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.recycler_item_feed_icons_large_banner,
                        parent,
                        false
                    )
                )
            }
            -4 -> {
                // ListStateBinding needs margin, list, title and view-all, looked up in that
                // order; the first one not found is reported.
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_feed_new_list, null, false)
                var missingId = R.id.margin
                val margin = ViewBindings.findChildViewById<View>(view, R.id.margin)
                if (margin != null) {
                    missingId = R.id.rv_list
                    val list = ViewBindings.findChildViewById(view, R.id.rv_list) as RecyclerView?
                    if (list != null) {
                        missingId = R.id.tv_list_title
                        val title = ViewBindings.findChildViewById(view, R.id.tv_list_title) as AppCompatTextView?
                        if (title != null) {
                            missingId = R.id.tv_view_all
                            val viewAll = ViewBindings.findChildViewById(view, R.id.tv_view_all) as AppCompatTextView?
                            if (viewAll != null) {
                                return ListHolder(ListStateBinding(view as RelativeLayout, margin, list, title, viewAll))
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            -7 -> {
                // -7 and the else branch look up the same eight child ids in the same order. -7
                // builds ListItemBinding3 and GridHolder from the thumb grid layout, while else
                // builds ListBinding and HomeGridHolder from the plain grid layout.
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_feed_new_thumb_grid, null, false)
                var missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    missingId = R.id.margin
                    val margin = ViewBindings.findChildViewById<View>(view, R.id.margin)
                    if (margin != null) {
                        missingId = R.id.rl_title_layout
                        val titleLayout = ViewBindings.findChildViewById(view, R.id.rl_title_layout) as RelativeLayout?
                        if (titleLayout != null) {
                            missingId = R.id.rv_list
                            val list = ViewBindings.findChildViewById(view, R.id.rv_list) as RecyclerView?
                            if (list != null) {
                                missingId = R.id.tv_list_title
                                val title = ViewBindings.findChildViewById(view, R.id.tv_list_title) as AppCompatTextView?
                                if (title != null) {
                                    missingId = R.id.tv_view_all
                                    val viewAll = ViewBindings.findChildViewById(view, R.id.tv_view_all) as AppCompatTextView?
                                    if (viewAll != null) {
                                        missingId = R.id.view_title_bottom_divider
                                        val bottomDivider = ViewBindings.findChildViewById<View>(view, R.id.view_title_bottom_divider)
                                        if (bottomDivider != null) {
                                            missingId = R.id.view_title_top_divider
                                            val topDivider = ViewBindings.findChildViewById<View>(view, R.id.view_title_top_divider)
                                            if (topDivider != null) {
                                                // GridHolder gets the application context rather
                                                // than the context field.
                                                return GridHolder(
                                                    ListItemBinding3(
                                                        view as RelativeLayout, divider, margin, titleLayout, list,
                                                        title, viewAll, bottomDivider, topDivider
                                                    ),
                                                    context.applicationContext
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            -8 -> {
                // ItemMultiStateBinding takes five children, with tv_show_more checked between the
                // title and view-all.
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_home_adapter_discuss_list, null, false)
                var missingId = R.id.margin
                val margin = ViewBindings.findChildViewById<View>(view, R.id.margin)
                if (margin != null) {
                    missingId = R.id.rv_list
                    val list = ViewBindings.findChildViewById(view, R.id.rv_list) as RecyclerView?
                    if (list != null) {
                        missingId = R.id.tv_list_title
                        val title = ViewBindings.findChildViewById(view, R.id.tv_list_title) as AppCompatTextView?
                        if (title != null) {
                            missingId = R.id.tv_show_more
                            val showMore = ViewBindings.findChildViewById(view, R.id.tv_show_more) as AppCompatTextView?
                            if (showMore != null) {
                                missingId = R.id.tv_view_all
                                val viewAll = ViewBindings.findChildViewById(view, R.id.tv_view_all) as AppCompatTextView?
                                if (viewAll != null) {
                                    return BindingHolder(
                                        ItemMultiStateBinding(view as RelativeLayout, margin, list, title, showMore, viewAll)
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            -9 -> {
                // ItemViewHolder has no branch in onBindViewHolder, so this row is shown as
                // inflated.
                return ItemViewHolder(WhyUsParentBinding.inflate(LayoutInflater.from(context)))
            }
            -10 -> {
                // The title and view-all are cast to TextView rather than AppCompatTextView, so
                // any TextView subclass in this layout passes.
                val view = LayoutInflater.from(context).inflate(R.layout.home_dynamic_recycleritem, null, false)
                var missingId = R.id.margin
                val margin = ViewBindings.findChildViewById<View>(view, R.id.margin)
                if (margin != null) {
                    missingId = R.id.rv_list
                    val list = ViewBindings.findChildViewById(view, R.id.rv_list) as RecyclerView?
                    if (list != null) {
                        missingId = R.id.titleDivider
                        val titleDivider = ViewBindings.findChildViewById<View>(view, R.id.titleDivider)
                        if (titleDivider != null) {
                            missingId = R.id.titleLayer
                            val titleLayer = ViewBindings.findChildViewById(view, R.id.titleLayer) as RelativeLayout?
                            if (titleLayer != null) {
                                missingId = R.id.tv_list_title
                                val title = ViewBindings.findChildViewById(view, R.id.tv_list_title) as TextView?
                                if (title != null) {
                                    missingId = R.id.tv_view_all
                                    val viewAll = ViewBindings.findChildViewById(view, R.id.tv_view_all) as TextView?
                                    if (viewAll != null) {
                                        return  DividedBindingHolder(
                                            RecyclerHeaderBinding(
                                                view as RelativeLayout, margin, list, titleDivider, titleLayer,
                                                title, viewAll
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            -11 -> {
                // YoutubeStripBinding takes the root plus five children: margin, strip parent,
                // strip list, see-all and title.
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_parent_feed_youtube_strip, null, false)
                var missingId = R.id.margin
                val margin = ViewBindings.findChildViewById<View>(view, R.id.margin)
                if (margin != null) {
                    missingId = R.id.rl_youtube_strip_parent
                    val stripParent = ViewBindings.findChildViewById(view, R.id.rl_youtube_strip_parent) as RelativeLayout?
                    if (stripParent != null) {
                        missingId = R.id.rv_ytstrip
                        val list = ViewBindings.findChildViewById(view, R.id.rv_ytstrip) as RecyclerView?
                        if (list != null) {
                            missingId = R.id.tv_seeall_ytstrip
                            val seeAll = ViewBindings.findChildViewById(view, R.id.tv_seeall_ytstrip) as AppCompatTextView?
                            if (seeAll != null) {
                                missingId = R.id.tv_title_ytstrip
                                val title = ViewBindings.findChildViewById(view, R.id.tv_title_ytstrip) as AppCompatTextView?
                                if (title != null) {
                                    return SectionHolder(
                                        YoutubeStripBinding(view as RelativeLayout, margin, stripParent, list, seeAll, title)
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Reached by every non-negative code, that is every "grid" and "smallgrid" row,
                // and by any negative code not listed above.
                val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_feed_new_grid, null, false)
                var missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    missingId = R.id.margin
                    val margin = ViewBindings.findChildViewById<View>(view, R.id.margin)
                    if (margin != null) {
                        missingId = R.id.rl_title_layout
                        val titleLayout = ViewBindings.findChildViewById(view, R.id.rl_title_layout) as RelativeLayout?
                        if (titleLayout != null) {
                            missingId = R.id.rv_list
                            val list = ViewBindings.findChildViewById(view, R.id.rv_list) as RecyclerView?
                            if (list != null) {
                                missingId = R.id.tv_list_title
                                val title = ViewBindings.findChildViewById(view, R.id.tv_list_title) as AppCompatTextView?
                                if (title != null) {
                                    missingId = R.id.tv_view_all
                                    val viewAll = ViewBindings.findChildViewById(view, R.id.tv_view_all) as AppCompatTextView?
                                    if (viewAll != null) {
                                        missingId = R.id.view_title_bottom_divider
                                        val bottomDivider = ViewBindings.findChildViewById<View>(view, R.id.view_title_bottom_divider)
                                        if (bottomDivider != null) {
                                            missingId = R.id.view_title_top_divider
                                            val topDivider = ViewBindings.findChildViewById<View>(view, R.id.view_title_top_divider)
                                            if (topDivider != null) {
                                                // HomeGridHolder also receives viewType, which for
                                                // these rows equals the row's position (a grid row
                                                // at position 3 passes 3), together with the
                                                // adapter's items list.
                                                return HomeGridHolder(
                                                    ListBinding(
                                                        view as RelativeLayout, divider, margin, titleLayout, list,
                                                        title, viewAll, bottomDivider, topDivider
                                                    ),
                                                    viewType,
                                                    items,context.applicationContext

                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Returns a display name from the "LoginPref" preferences: the stored "name", or else the part
     * of the stored "email" before its first "@", or else "My Comment".
     */
    fun getUserName(): String {
        val userName = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        userName.edit()
        var name = userName.getString("name", "")!!

        // Only a blank stored name falls back to the email value.
        if (name.isBlank()) {
            val email = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            email.edit()
            name = email.getString("email", "")!!
            // Only the text before the first "@" is kept. An email value with no "@" is returned
            // whole.
            if (name.contains("@")) {
                val temp: List<String> = name.split("@")
                name = temp[0]
            }
        }
        // Returns "My Comment" when both values are blank, or when the email starts with "@" so
        // that the text before it is empty.
        return if (name.isNullOrBlank()) "My Comment" else name
    }
}

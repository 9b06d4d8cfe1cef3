/*
 * Builds the rows of a live class screen in a RecyclerView from a list of LiveCourseModel entries,
 * with an optional subscription header placed before them when subscriptionData is set.
 * getItemCount and getItemViewType turn each position into a view type. onCreateViewHolder turns
 * that type into a holder class, and onBindViewHolder picks its branch from the holder's class to
 * fill it, mostly by giving nested RecyclerViews their own adapters. Every bind that reads items
 * moves the position back by one when the header is present, so all three methods depend on the
 * same offset. The night mode flag is read from the LoginPref shared preferences on each bind that
 * needs it.
 */
package app.liveclass

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MockBannerClickListener
import app.adapter.click.ItemClickListener2
import app.adapter2.LiveCellViewHolder
import app.adapter2.SubscriptionViewHolder
import app.binding.FeedTempBinding
import app.binding.LiveClassBinding
import app.binding.ButtonPairBinding
import app.binding.RecyclerItemLiveclassRowSubscribeBinding
import app.binding.WhyUsParentBinding
import app.dialogs.AppConstants
import app.dialogs.GridDividerDecoration
import app.dialogs2.PlayerFragment
import app.ui.listeners2.LiveClassFooterAdapter
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.LiveClassSubscriptionData
import `in`.quaralix.prep.data.dto.home.LiveCourseModel
import viewholders.ContentViewHolder
import viewholders.CardViewHolder
import viewholders.ItemViewHolder
import viewholders.RelativeViewHolder
import androidx.viewbinding.ViewBindings

/**
 * Adapter whose header row exists only while subscriptionData is non-null, and whose other rows
 * come from items by index. fragmentName is compared with "SearchActivity" to choose vertical feed
 * lists. onItemClick is a var, and the feed adapters get a lambda that reads it when called, so
 * assigning a new handler later also reaches lists that are already bound.
 */
class LiveClassAdapter(
    val context: Context, val items: List<LiveCourseModel>?,
    val subscriptionData: LiveClassSubscriptionData?, val showBackground: Boolean,
    val fragmentName: String, var onItemClick: (Any) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Rows are counted as follows. Null items give 0. An empty list gives 1, the header alone,
     * when subscriptionData is set, and 0 otherwise. A non-empty list gives items.size, plus one
     * for the header when subscriptionData is set. With an empty list only position 0 is
     * requested, so items is never indexed.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (items != null) {
            // An empty list can still show the header, which needs no item data.
            if (items!!.isEmpty()) {
                if (subscriptionData != null) count = 1
            } else {
                count = items!!.size + (if (subscriptionData != null) 1 else 0)
            }
        }
        return count
    }

    /**
     * Maps a position to a view type that onCreateViewHolder understands: 1 for the header, 2 for
     * cellType 0 to 2, 4, 5 and 6 for cellType 3, 4 and 5, and 3 for any other cellType. For
     * example, with a header and three items, position 2 becomes pos 1 and reads
     * items[1].cellType.
     */
    override fun getItemViewType(position: Int): Int {
        var pos = position
        // With subscription data the first row is the subscription header
        if (subscriptionData != null) {
            if (position == 0) {
                return 1
            }
            // From here pos is an index into items rather than an adapter position.
            pos -= 1
        }
        // cellTypes 0, 1 and 2 share type 2 and therefore one holder class. onBindViewHolder tells
        // them apart again by reading cellType.
        when (items!![pos].cellType) {
            0,
            1,
            2,
            -> return 2
            3 -> return 4
            4 -> return 5
            5 -> return 6
            else -> return 3
        }
    }

    /**
     * Chooses a branch by holder class, not by view type, so the holder class made for each type
     * in onCreateViewHolder decides which block runs. Each block is wrapped in try/catch, so an
     * exception is printed and the rest of that block is skipped, leaving the row partly bound
     * rather than crashing the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SubscriptionViewHolder) {
            try {
                // API 29 (Q) and above get gradient_theme_feed as the footer background, and older
                // releases get gradient_theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    holder.binding.footerView.setBackgroundResource(R.drawable.gradient_theme_feed)
                else
                    holder.binding.footerView.setBackgroundResource(R.drawable.gradient_theme)

                if (subscriptionData != null) {
                    // A null or empty description list hides the inner list. Otherwise a new
                    // LiveClassSubscriptionAdapter and LinearLayoutManager are created on every
                    // bind of the header.
                    if (subscriptionData!!.subscriptionDescArrayList == null || subscriptionData!!.subscriptionDescArrayList!!.isEmpty()) {
                        holder.binding.recyclerView.visibility = View.GONE
                    }
                    else{
                        holder.binding.recyclerView.visibility = View.VISIBLE
                        holder.binding.recyclerView.layoutManager = LinearLayoutManager(context)
                        if (subscriptionData!!.subscriptionDescArrayList != null) {
                            val subscriptionAdapter = LiveClassSubscriptionAdapter(
                                context,
                                subscriptionData!!.subscriptionDescArrayList!!)
                            holder.binding.recyclerView.adapter = subscriptionAdapter
                        }
                    }
                    val sdk = Build.VERSION.SDK_INT
                    // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N).
                    // Older releases fall back to the one-argument form.
                    if (sdk >= Build.VERSION_CODES.N) {
                        holder.binding.secondText.text = Html.fromHtml(
                            subscriptionData!!.subscriptionTitle,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        holder.binding.secondText.text =
                            Html.fromHtml(subscriptionData!!.subscriptionTitle)
                    }
                    // An image URL of length 2 or less is treated as absent and hides the image
                    // view. For example, a three-character value is shown and a two-character
                    // value is hidden.
                    if (subscriptionData!!.subImage != null && subscriptionData!!.subImage.length > 2) {
                        holder.binding.imageView.setVisibility(View.VISIBLE)
                        val constant = AppConstants
                        // The nightmode flag defaults to false when the LoginPref file has no such
                        // key, which gives the day placeholder.
                        val mPrefs =
                            context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        val editor = mPrefs.edit()
                        val nightmode = mPrefs.getBoolean("nightmode", false)

                        // The same drawable serves as placeholder and error image, chosen by night
                        // mode, so a failed load looks like a load still in progress.
                        if (nightmode) Glide.with(context).load(
                            subscriptionData!!.subImage
                        ).error(R.drawable.ic_image_placeholder_night).placeholder(
                            R.drawable.ic_image_placeholder_night
                        ).into(holder.binding.imageView)
                        else Glide.with(context).load(
                            subscriptionData!!.subImage
                        ).error(R.drawable.ic_image_placeholder).placeholder(
                            R.drawable.ic_image_placeholder
                        ).into(holder.binding.imageView)
                    } else {
                        holder.binding.imageView.setVisibility(View.GONE)
                    }

                    // The message line is hidden when messageTitle is null or blank.
                    if (subscriptionData!!.messageTitle == null || subscriptionData!!.messageTitle.isNullOrBlank()
                    ) {
                        holder.binding.firstText.setVisibility(View.GONE)
                    } else {
                        holder.binding.firstText.setVisibility(View.VISIBLE)
                        if (sdk >= Build.VERSION_CODES.N) holder.binding.firstText.text =
                            Html.fromHtml(
                                subscriptionData!!.messageTitle,
                                Html.FROM_HTML_MODE_LEGACY
                            ) else holder.binding.firstText.text =
                            Html.fromHtml(subscriptionData!!.messageTitle)
                    }
                    // The button is shown only when its URL is longer than 2 characters. Its text
                    // is cleared when hidden, so a recycled header never shows stale label text.
                    if (subscriptionData!!.subcriptionButtonUrlOne == null || subscriptionData!!.subcriptionButtonUrlOne.length <= 2) {
                        holder.binding.primaryButton.setVisibility(View.GONE)
                        holder.binding.primaryButton.setText("")
                    } else {
                        holder.binding.primaryButton.setVisibility(View.VISIBLE)
                        holder.binding.primaryButton.setText(subscriptionData!!.subcriptionButtonTextOne)
                    }
                    // The second button follows the same length-2 rule against its own URL and
                    // text fields.
                    if (subscriptionData!!.subcriptionButtonUrlTwo == null || subscriptionData!!.subcriptionButtonUrlTwo.length <= 2) {
                        holder.binding.secondaryButton.setVisibility(View.GONE)
                        holder.binding.secondaryButton.setText("")
                    } else {
                        holder.binding.secondaryButton.setVisibility(View.VISIBLE)
                        holder.binding.secondaryButton.setText(subscriptionData!!.subcriptionButtonTextTwo)
                    }

                    // Both listeners are set whether or not their buttons are visible. They get
                    // this adapter, the subscription data and the constant 2 or 0 respectively.
                    holder.binding.primaryButton.setOnClickListener(
                        PlayerFragment(
                            this,
                            subscriptionData!!,
                            2
                        )
                    )
                    holder.binding.secondaryButton.setOnClickListener(
                        SubscriptionClickListener(
                            this,
                            subscriptionData!!,
                            0,
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else if (holder is LiveCellViewHolder) {
            try {
                // The item index is kept in an IntRef so it can be handed to LiveCellClickListener
                // below. A new IntRef is made on each bind, so each listener keeps the index of
                // its own row. With a header, position 3 becomes index 2.
                val positionHolder = kotlin.jvm.internal.Ref.IntRef()
                positionHolder.element = position
                if (subscriptionData != null) {
                    positionHolder.element = position - 1
                }
                // A null title leaves whatever text the recycled holder already had.
                val title = items!![positionHolder.element].title
                if (title != null) {
                    holder.binding.titleText.setText(title)
                }
                when (items!![positionHolder.element].cellType) {
                    0 -> {
                        // Search results stack the feed vertically and always hide See All. Other
                        // screens scroll horizontally and decide See All from the list size.
                        if (fragmentName == "SearchActivity") {
                            holder.binding.seeAllText.visibility = View.INVISIBLE
                            holder.binding.list.layoutManager = LinearLayoutManager(context,
                                LinearLayoutManager.VERTICAL, false)
                            // The last argument is true only on this search path, and false on the
                            // horizontal path below.
                            val feedAdapter = LiveClassFeedAdapter(
                                items!![positionHolder.element].title, context,
                                items!![positionHolder.element].cellType,
                                items!![positionHolder.element].examslist, showBackground,
                                true
                            ) { data: Any -> onItemClick(data) }

                            holder.binding.list.adapter = feedAdapter

                        } else {
                            holder.binding.list.layoutManager = LinearLayoutManager(context,
                                LinearLayoutManager.HORIZONTAL, false)
                            val feedAdapter = LiveClassFeedAdapter(
                                items!![positionHolder.element].title, context,
                                items!![positionHolder.element].cellType,
                                items!![positionHolder.element].examslist, showBackground,
                                false
                            ) { data: Any -> onItemClick(data) }
                            holder.binding.list.adapter = feedAdapter
                            // Inside this branch cellType is 0, so the check against 2 always
                            // passes and the result rests on size. With 0 or 1 exams See All is
                            // invisible, and with 2 or more it is visible. If examslist is null
                            // the !! throws, the catch ends the bind, and the See All listener
                            // below is not set.
                            if (items!![positionHolder.element].examslist!!.isEmpty()) {
                                holder.binding.seeAllText.visibility = View.INVISIBLE
                            } else if (items!![positionHolder.element].examslist!!.size > 1 &&
                                items!![positionHolder.element].cellType != 2
                            ) {
                                holder.binding.seeAllText.visibility = View.VISIBLE
                            } else {
                                holder.binding.seeAllText.visibility = View.INVISIBLE
                            }
                        }
                        // With showBackground, the container and list get one fixed color in day
                        // mode and another in night mode. Without it, only the container is set,
                        // to the gk_quiz_back_ground resource.
                        if (showBackground) {
                            val constant = AppConstants
                            val mPrefs =
                                context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            val editor = mPrefs.edit()
                            val nightmode = mPrefs.getBoolean("nightmode", false)
                            if (!nightmode) {
                                holder.binding.containerLayout
                                    .setBackgroundColor(Color.parseColor("#edf3fa"))
                                holder.binding.list.setBackgroundColor(Color.parseColor("#edf3fa"))
                            } else {
                                holder.binding.containerLayout
                                    .setBackgroundColor(Color.parseColor("#323232"))
                                holder.binding.list.setBackgroundColor(Color.parseColor("#323232"))
                            }
                        } else {
                            holder.binding.containerLayout.setBackgroundColor(
                                context.resources.getColor(
                                    R.color.gk_quiz_back_ground
                                )
                            )
                        }
                    }
                    1 -> {
                        // Same layout choice as cellType 0, with the RecyclerView orientation
                        // constants, which equal the LinearLayoutManager ones.
                        if (fragmentName == "SearchActivity") {
                            holder.binding.seeAllText.visibility = View.INVISIBLE
                            holder.binding.list.layoutManager = LinearLayoutManager(context,
                                RecyclerView.VERTICAL, false)
                            val feedAdapter = LiveClassFeedAdapter(
                                items!![positionHolder.element].title, context,
                                items!![positionHolder.element].cellType,
                                items!![positionHolder.element].examslist, showBackground,
                                true
                            ) { data: Any -> onItemClick(data) }

                            holder.binding.list.adapter = feedAdapter
                        } else {
                            holder.binding.list.layoutManager = LinearLayoutManager(context,
                                RecyclerView.HORIZONTAL, false)
                            val feedAdapter = LiveClassFeedAdapter(
                                items!![positionHolder.element].title, context,
                                items!![positionHolder.element].cellType,
                                items!![positionHolder.element].examslist, showBackground,
                                false
                            ) { data: Any -> onItemClick(data) }
                            holder.binding.list.adapter = feedAdapter
                            // cellType is 1 here, so as above only the exam count matters: 2 or
                            // more show See All.
                            if (items!![positionHolder.element].examslist!!.isEmpty()) {
                                holder.binding.seeAllText.visibility = View.INVISIBLE
                            } else if (items!![positionHolder.element].examslist!!.size > 1 &&
                                items!![positionHolder.element].cellType != 2
                            ) {
                                holder.binding.seeAllText.visibility = View.VISIBLE
                            } else {
                                holder.binding.seeAllText.visibility = View.INVISIBLE
                            }
                        }
                        if (showBackground) {
                            val constant = AppConstants
                            val mPrefs =
                                context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            val editor = mPrefs.edit()
                            val nightmode = mPrefs.getBoolean("nightmode", false)
                            // Day and night colors match the cellType 0 branch.
                            if (!nightmode) {
                                holder.binding.containerLayout
                                    .setBackgroundColor(Color.parseColor("#edf3fa"))
                                holder.binding.list.setBackgroundColor(Color.parseColor("#edf3fa"))
                            } else {
                                holder.binding.containerLayout
                                    .setBackgroundColor(Color.parseColor("#323232"))
                                holder.binding.list.setBackgroundColor(Color.parseColor("#323232"))
                            }
                        } else {

                            if (items!![positionHolder.element].cellType == 2) {
                                val constant = AppConstants
                                val mPrefs =
                                    context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                                val editor = mPrefs.edit()
                                val nightmode = mPrefs.getBoolean("nightmode", false)
                                if (!nightmode) {
                                    holder.binding.containerLayout
                                        .setBackgroundColor(Color.parseColor("#EEF3F9"))
                                } else {
                                    holder.binding.containerLayout
                                        .setBackgroundColor(Color.parseColor("#323232"))
                                }
                            } else
                                holder.binding.containerLayout.setBackgroundColor(
                                    context.resources.getColor(
                                        R.color.gk_quiz_back_ground
                                    )
                                )
                        }
                    }
                    else -> {
                        // Only cellType 2 reaches this branch, since getItemViewType sends just 0,
                        // 1 and 2 to LiveCellViewHolder. With a null footerDataList the list adapter
                        // is cleared, so a recycled holder shows nothing from its earlier bind.
                        holder.binding.seeAllText.visibility = View.INVISIBLE
                        // The list is horizontal and See All is always hidden for footer-style
                        // cells.
                        holder.binding.list.layoutManager = LinearLayoutManager(context,
                            RecyclerView.HORIZONTAL, false)
                        val footerDataList = items!![positionHolder.element].footerDataList
                        if (footerDataList != null) {
                            val footerAdapter = LiveClassFooterAdapter(context, footerDataList)
                            holder.binding.list.adapter = footerAdapter
                        } else {
                            holder.binding.list.adapter = null
                        }
                    }
                }
                // The listener is attached for every cellType, including search results and footer
                // cells where See All is invisible. It receives the adapter and the shared index
                // box.
                holder.binding.seeAllText.setOnClickListener(
                    LiveCellClickListener(
                        this,
                        positionHolder
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else if (holder is CardViewHolder) {
            try {
                // Card rows never show See All.
                holder.binding.seeAllText.setVisibility(View.GONE)
                // The same header offset as in the other branches: with a header, position 1 reads
                // items[0].
                val index = if (subscriptionData != null) position - 1 else position
                val title = items!![index].title
                if (title != null) {
                    holder.binding.titleText.setText(title)
                }
                // The inner list does not scroll by itself inside the outer RecyclerView, and
                // setHasFixedSize tells it that content changes won't resize it.
                holder.binding.list.layoutManager = LinearLayoutManager(context,
                    RecyclerView.VERTICAL, false)
                holder.binding.list.isNestedScrollingEnabled = false
                holder.binding.list.setHasFixedSize(true)
                // A new empty footer adapter is set on every bind and filled only when data
                // exists. A null list therefore shows an empty list rather than the rows of an
                // earlier bind.
                val footerItemsAdapter = LiveClassFooterAdapter(context)
                holder.binding.list.adapter = footerItemsAdapter
                val footerDataList = items!![index].footerDataList
                if (footerDataList != null) {
                    footerItemsAdapter.setItems(footerDataList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else if (holder is ItemViewHolder) {
            try {
                val constant = AppConstants
                // The nightmode flag is read fresh here too, so a change in preferences takes
                // effect on the next bind.
                val mPrefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = mPrefs.edit()
                val nightmode = mPrefs.getBoolean("nightmode", false)
                // Night mode selects round_border_new for the container, and day mode selects
                // gradient_why_quaralix.
                if (nightmode) {
                    holder.binding.container.background =
                        ContextCompat.getDrawable(context, R.drawable.round_border_new)
                } else {
                    holder.binding.container.background =
                        ContextCompat.getDrawable(context, R.drawable.gradient_why_quaralix)
                }
                val index = if (subscriptionData != null) position - 1 else position
                val title = items!![index].title
                if (title != null) {
                    holder.binding.text.setText(title)
                }
                // Footer entries are laid out in a two-column vertical grid.
                holder.binding.recycler.layoutManager = GridLayoutManager(
                    context, 2,
                    LinearLayoutManager.VERTICAL, false
                )
                holder.binding.recycler.itemAnimator = DefaultItemAnimator()
                holder.binding.recycler.isNestedScrollingEnabled = false
                holder.binding.recycler.setHasFixedSize(true)
                val divider: Drawable? = ContextCompat.getDrawable(
                    context, R.drawable.line_grid_divider_why_quaralix
                )
                // A recycled holder keeps its decorations, so adding one only while none exist
                // stops dividers from stacking up over repeated binds.
                if (holder.binding.recycler.itemDecorationCount == 0) {
                    // The same divider drawable is passed for both dividers, with a span count of
                    // 2 to match the grid.
                    holder.binding.recycler.addItemDecoration(
                        GridDividerDecoration(
                            divider,
                            divider,
                            2
                        )
                    )
                }
                val footerDataList = items!![index].footerDataList
                // A new adapter is attached only when the item has footer data.
                if (footerDataList != null) {
                    val footerListAdapter =
                        LiveClassFooterAdapter(context, footerDataList)
                    holder.binding.recycler.adapter = footerListAdapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else if (holder is ContentViewHolder) {
            try {
                // Content rows take their texts and button labels from the item. A null field
                // leaves the view's current text.
                val index = if (subscriptionData != null) position - 1 else position
                val mainText = items!![index].mainText
                if (mainText != null) {
                    holder.binding.titleText.setText(mainText)
                }
                val subTitleText = items!![index].subTitleText
                if (subTitleText != null) {
                    holder.binding.subtitleText.setText(subTitleText)
                }
                val buttonTextOne = items!![index].buttonTextOne
                if (buttonTextOne != null) {
                    holder.binding.primaryButton.setText(buttonTextOne)
                }
                val buttonTextTwo = items!![index].buttonTextTwo
                if (buttonTextTwo != null) {
                    holder.binding.secondaryButton.setText(buttonTextTwo)
                }
                // Both click listeners get the adapter and the item index rather than the adapter
                // position, with 1 and 2 as their last arguments.
                holder.binding.primaryButton.setOnClickListener(
                    ItemClickListener2(
                        this,
                        index,
                        1
                    )
                )
                holder.binding.secondaryButton.setOnClickListener(
                    MockBannerClickListener(
                        this,
                        index,
                        2
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        else if (holder is RelativeViewHolder){

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Returns a holder class for each view type produced by getItemViewType. Type 3 and any
        // unknown type fall through to RelativeViewHolder in the final else.
        return if (viewType == 1) {
            // Inflating with a null parent means the root's layout_ attributes get no layout
            // params. attachToRoot false leaves attaching to RecyclerView.
            val view = LayoutInflater.from(context).inflate(
                R.layout.recycler_item_liveclass_row_subscribe,
                null,
                false
            )
            // Bind the row views by id; the first missing one is reported
            var missingId = R.id.btn_desc_one
            // missingId is moved forward just before each lookup. The first null result leaves the
            // nested ifs with that id still set. For example, if iv_sub_image is absent, missingId
            // is iv_sub_image when the exception below is built.
            val descOneButton = ViewBindings.findChildViewById(view, R.id.btn_desc_one) as AppCompatButton?
            if (descOneButton != null) {
                missingId = R.id.btn_desc_two
                val descTwoButton = ViewBindings.findChildViewById(view, R.id.btn_desc_two) as AppCompatButton?
                if (descTwoButton != null) {
                    missingId = R.id.iv_sub_image
                    val subImage = ViewBindings.findChildViewById(view, R.id.iv_sub_image) as AppCompatImageView?
                    if (subImage != null) {
                        missingId = R.id.rv_sub_info
                        val subInfoList = ViewBindings.findChildViewById(view, R.id.rv_sub_info) as RecyclerView?
                        if (subInfoList != null) {
                            missingId = R.id.tv_message_title
                            val messageTitleText =
                                ViewBindings.findChildViewById(view, R.id.tv_message_title) as AppCompatTextView?
                            if (messageTitleText != null) {
                                missingId = R.id.tv_sub_title
                                val subTitleText =
                                    ViewBindings.findChildViewById(view, R.id.tv_sub_title) as AppCompatTextView?
                                if (subTitleText != null) {
                                    missingId = R.id.view_gradient_bg
                                    val gradientView: View? =
                                        ViewBindings.findChildViewById<View>(view, R.id.view_gradient_bg)
                                    if (gradientView != null) {
                                        // The root is cast to RelativeLayout, so a layout with
                                        // another root type throws ClassCastException here.
                                        val binding = RecyclerItemLiveclassRowSubscribeBinding(
                                            view as RelativeLayout, descOneButton, descTwoButton,
                                            subImage, subInfoList, messageTitleText, subTitleText,
                                            gradientView
                                        )
                                        return SubscriptionViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup failed. The resource name of that id goes into the
            // exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        else if (viewType == 2) {
            // Cells of cellType 0, 1 and 2 share the LiveClass layout and are told apart during
            // bind.
            val binding = LiveClassBinding.inflateLiveClass(LayoutInflater.from(context))
            LiveCellViewHolder(binding)
        }
        else if (viewType == 4) {
            // Rows of cellType 3 use the WhyUsParent layout bound in the ItemViewHolder branch.
            val binding = WhyUsParentBinding.inflate(LayoutInflater.from(context))
            ItemViewHolder(binding)
        }
        else if (viewType == 5){
            // Rows of cellType 4 are built by hand in the same checked way as the header, with the
            // customer support layout.
            val view = LayoutInflater.from(context).inflate(
                R.layout.recycler_item_customer_support,
                null,
                false
            )
            // Bind the row views by id; the first missing one is reported
            var missingId = R.id.btn_buy
            // The lookup order is btn_buy, btn_request_call, iv_illustration, rl_heading,
            // tv_maintext, then tv_subtext1. The first one missing is the one reported.
            val buyButton = ViewBindings.findChildViewById(view, R.id.btn_buy) as AppCompatButton?
            if (buyButton != null) {
                missingId = R.id.btn_request_call
                val requestCallButton = ViewBindings.findChildViewById(view, R.id.btn_request_call) as AppCompatButton?
                if (requestCallButton != null) {
                    missingId = R.id.iv_illustration
                    val illustrationImage =
                        ViewBindings.findChildViewById(view, R.id.iv_illustration) as AppCompatImageView?
                    if (illustrationImage != null) {
                        missingId = R.id.rl_heading
                        val headingLayout = ViewBindings.findChildViewById(view, R.id.rl_heading) as RelativeLayout?
                        if (headingLayout != null) {
                            missingId = R.id.tv_maintext
                            val mainText = ViewBindings.findChildViewById(view, R.id.tv_maintext) as AppCompatTextView?
                            if (mainText != null) {
                                missingId = R.id.tv_subtext1
                                val subText =
                                    ViewBindings.findChildViewById(view, R.id.tv_subtext1) as AppCompatTextView?
                                if (subText != null) {
                                    // The buy and request-call buttons become the two buttons that
                                    // the ContentViewHolder branch of onBindViewHolder labels and
                                    // wires.
                                    val binding = ButtonPairBinding(
                                        view as RelativeLayout, buyButton, requestCallButton,
                                        illustrationImage, headingLayout, mainText, subText
                                    )
                                    return ContentViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        else if (viewType == 6){
            // cellType 5 uses the same layout as live cells, but a different holder class, so
            // onBindViewHolder takes the card branch.
            val binding = LiveClassBinding.inflateLiveClass(LayoutInflater.from(context))
            CardViewHolder(binding)
        }
        else {
            // The fallback type inflates FeedTemp, and the RelativeViewHolder branch of
            // onBindViewHolder binds nothing into it.
            val binding = FeedTempBinding.inflate(LayoutInflater.from(context))
            RelativeViewHolder(binding)
        }
    }

}

/*
 * Turns the course overview held by LargeDataHandler into a scrolling list, with one row per
 * overview block and, when showExtraItem is set, one extra "Your Course Includes" row at the end.
 * getItemViewType matches each block's type string to a view-type constant. onCreateViewHolder
 * inflates the layout for that constant and wraps it in a holder class. onBindViewHolder then
 * branches on the holder class and fills the row from the block at the same position, so a type,
 * its layout and its holder class must stay paired across all three methods. Html rows share the
 * adapter-wide expanded flag with ExpandDescriptionClickListener, while row clicks either build
 * JSON routes for NavigationController or are handed back through onItemAction.
 */
package app.adapter

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.eventbus.ScrollParentView
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.views.QuaraLixWebView
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.adapter.CardHolder
import app.analytics.adapter.CardSecondaryHolder
import app.analytics.adapter.ChartHolder
import app.analytics.adapter.EmptyHolder
import app.analytics.adapter.GridHolder
import app.analytics.adapter.LegendHolder
import app.analytics.adapter.NoteHolder
import app.analytics.adapter.SectionHolder
import app.analytics.adapter.StatHolder
import app.analytics.adapter.SummaryHolder
import app.analytics.adapter.WrapHolder
import app.binding.ConstraintLayoutBinding
import app.binding.FaqHeaderBinding
import app.binding.ImageTextRowBinding2
import app.binding.ItemCardBinding
import app.binding.ItemHeaderBinding
import app.binding.ListContainerBinding
import app.binding.ListFragmentBinding
import app.binding.RelativeLayoutBinding
import app.binding.WebPageBinding
import app.binding.WebScrollBinding
import app.dialogs.AppConstants
import app.dialogs.GridDividerDecoration
import app.dialogs.ListDividerDecoration
import app.edge.livemock.LiveClassDetailFragment
import analytics.LegendsMentorsAdapter
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import navigation.NavigationController
import org.json.JSONObject
import java.util.Objects
import java.util.regex.Pattern

/**
 * webChromeClient is attached to the WebView of every embedded-video row. onItemAction receives
 * the values forwarded by the subject and FAQ child adapters.
 */
class LiveCourseAdapter(val context: Context, expanded: Boolean, var showExtraItem: Boolean, var webChromeClient: LiveClassDetailFragment.VideoChromeClient, var onItemAction: (Any) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the html rows' state: false shows the short text and true shows the full text.
     * onBindViewHolder reads it and ExpandDescriptionClickListener writes it.
     */
    var expanded = false
    /**
     * The reference is taken once, when the adapter is constructed. A model placed in
     * LargeDataHandler afterwards does not reach this adapter, and a null here makes the list
     * empty.
     */
    val courseModel: LiveCourseDescriptionModel? = LargeDataHandler.getInstance()?.liveCourseDetailsModel
    /**
     * The font is loaded from the app assets at construction, so a missing asset file makes the
     * constructor throw.
     */
    private val normalTypefaceRegular = Typeface.createFromAsset(context.assets, "fonts/SF-UI-Display_Regular_Cyrillic.otf")

    /**
     * Once overview is non-null, blocks must be non-null as well, because the !! throws otherwise.
     * For example, 4 blocks with showExtraItem set give 5 rows, and the last row is the
     * course-includes row.
     */
    override fun getItemCount(): Int {
        return if (courseModel == null || courseModel?.overview == null) {
            0
        } else if (showExtraItem) {
            courseModel?.overview?.blocks?.size!! + 1
        } else {
            courseModel?.overview?.blocks?.size!!
        }
    }

    /**
     * Matching is by substring and the first branch that matches wins. A type such as "faq_list"
     * becomes ITEM_FAQS, and a type containing both "html" and "faq" becomes ITEM_ROW.
     */
    override fun getItemViewType(position: Int): Int {
        val blocks = courseModel?.overview?.blocks
        // The extra last row has no block behind it
        if (showExtraItem && blocks != null && position >= blocks.size) {
            return ITEM_COURSE_INCLUDED
        }
        // A null block or a null type leaves type null. The !! below then throws, the exception is
        // caught, and the row becomes ITEM_NO_VIEW.
        val type = blocks?.get(position)?.type
        try {
            return when {
                type!!.contains("html") -> ITEM_ROW
                type.contains("allsessions") -> ITEM_SESSION
                type.contains("subjects") -> ITEM_SUBJECTS
                type.contains("faculty") -> ITEM_FACULTY
                // "youtubevideourl" also contains "youtubevideo", so it is checked first
                type.contains("youtubevideourl") -> ITEM_WEB
                type.contains("youtubevideo") -> ITEM_VIDEOS
                type.contains("faq") -> ITEM_FAQS
                type.contains("schedulepdf") -> ITEM_PDF_SCHEDULE
                // An unrecognised type also becomes a course-includes row while showExtraItem is
                // set, so the list can hold more than one of these rows. Without that flag the row
                // becomes ITEM_NO_VIEW.
                showExtraItem -> ITEM_COURSE_INCLUDED
                else -> ITEM_NO_VIEW
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Reached only after an exception, for example a null type. The row then falls through to
        // the placeholder layout.
        return ITEM_NO_VIEW
    }

    /**
     * Holder classes match view types as follows: GridHolder html, LegendHolder sessions,
     * WrapHolder subjects, CardHolder course includes, CardSecondaryHolder faculty, SummaryHolder
     * FAQ, SectionHolder embedded video, ChartHolder PDF schedule, StatHolder video thumbnail.
     * EmptyHolder and NoteHolder are not filled. Each branch catches its own exceptions, so a
     * malformed block leaves a recycled row showing what it last held.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GridHolder) {
            try {
                // Only a type that is exactly "html" is filled here, although getItemViewType
                // sends any type containing "html" to this holder.
                if (courseModel?.overview?.blocks?.get(position)?.type != null && courseModel?.overview?.blocks?.get(position)?.type.equals("html")) {
                    if (courseModel?.overview?.blocks?.get(position)?.title != null) {
                        // The two-argument Html.fromHtml overload exists from API 24 (N). Older
                        // devices use the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.binding.titleText.text = Html.fromHtml(courseModel?.overview?.blocks?.get(position)?.title, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            holder.binding.titleText.text = Html.fromHtml(courseModel?.overview?.blocks?.get(position)?.title)
                        }
                    }

                    val data = courseModel?.overview?.blocks?.get(position)?.data
                    // The read-more toggle appears only when the block has full data to expand to.
                    if (data != null) {
                        holder.binding.actions.visibility = View.VISIBLE
                    } else {
                        holder.binding.actions.visibility = View.GONE
                    }
                    // The arrow's rotation doubles as the row's state. 180 means expanded and 360
                    // means collapsed, and ExpandDescriptionClickListener reads it back.
                    // Collapsing also scrolls the NestedScrollView root back to the top.
                    if (!expanded) {
                        if (courseModel?.overview?.blocks?.get(position)?.shortdata != null) {
                            loadHtmlIntoWebView(holder.binding.webView, courseModel?.overview?.blocks?.get(position)?.shortdata)
                            holder.binding.subtitleText.text = context.resources.getString(R.string.read_more)
                            holder.binding.image.rotation = 360f
                            holder.binding.scrollRoot.scrollTo(0, 0)
                        }
                    } else {
                        if (courseModel?.overview?.blocks?.get(position)?.data != null) {
                            loadHtmlIntoWebView(holder.binding.webView, courseModel?.overview?.blocks?.get(position)?.data.toString())
                            holder.binding.subtitleText.text = "Read less"
                            holder.binding.image.rotation = 180f
                        }
                    }
                    // A fresh listener is attached on every bind. It captures this position and
                    // this holder, so a recycled view always toggles the block it currently shows.
                    holder.binding.actions.setOnClickListener(ExpandDescriptionClickListener(position, holder))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (holder is LegendHolder) {
            try {
                // The row is filled only when the overview has at least two blocks. With a single
                // block the row keeps its layout defaults.
                val blocks = courseModel?.overview?.blocks
                if (blocks != null && blocks.size > 1) {
                    // The block's data must be a List. A null value or a non-list value throws,
                    // and the exception is caught, which leaves the row unfilled.
                    val data = courseModel?.overview?.blocks?.get(position)?.data as List<Any>
                    // The first two entries become the title and the subtitle. For example, ["12
                    // sessions", "Mon–Fri"] fills both, while a list with one entry shows "Coming
                    // soon" twice.
                    if (data.size > 1) {
                        (holder.binding.titleText as AppCompatTextView).text = data[0].toString()
                        (holder.binding.subtitleText as AppCompatTextView).text = data[1].toString()
                    } else {
                        (holder.binding.titleText as AppCompatTextView).text = "Coming soon"
                        (holder.binding.subtitleText as AppCompatTextView).text = "Coming soon"
                    }
                    // The click ignores which session row was tapped and always opens the
                    // legends-and-mentor screen, provided the block's data is still a List.
                    holder.binding.container.setOnClickListener(ItemClickListener(position))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (holder is WrapHolder) {
            try {
                // A new layout manager is set on every bind, and a new LiveSubjectAdapter is set
                // whenever data is present.
                holder.binding.emptyText.text = "Subjects"
                holder.binding.recyclerView.setHasFixedSize(true)
                holder.binding.recyclerView.layoutManager = LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
                val data = courseModel?.overview?.blocks?.get(position)?.data
                if (data != null) {
                    (holder.binding.contentLayout as View).visibility = View.VISIBLE
                    // The block's data must be a List. Clicks from the subject rows are passed
                    // straight on to onItemAction.
                    val liveSubjectListAdapter = LiveSubjectAdapter(context, data as List<Any>){ onItemAction(it) }
                    holder.binding.recyclerView.adapter = liveSubjectListAdapter
                }
                // A null list or an empty list hides the whole content area. For example, data =
                // [] first gets an empty adapter here and is then hidden.
                if (courseModel?.overview == null || courseModel?.overview?.blocks?.get(position)?.data == null || (courseModel?.overview?.blocks?.get(position)?.data as List<*>).size == 0) {
                    (holder.binding.contentLayout as View).visibility = View.GONE
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (holder is CardHolder) {
            try {
                // Unlike the other rows, this one takes its content from the model's
                // courseincludes and not from a block, so it can sit at a position with no block
                // behind it.
                holder.binding.header.text = "Your Course Includes"
                holder.binding.faqList.setHasFixedSize(true)
                holder.binding.faqList.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                // Decorations pile up on a recycled holder, so the divider is added only while
                // none is attached.
                if (holder.binding.faqList.itemDecorationCount == 0) {
                    holder.binding.faqList.addItemDecoration(ListDividerDecoration(context))
                }
                holder.binding.faqList.itemAnimator = DefaultItemAnimator()
                val courseIncludeAdapter = courseModel?.courseincludes?.let {
                    LiveClassCourseAdapter(context ,
                        it)
                }
                // When courseincludes is null, whatever adapter the recycled list already had
                // stays in place.
                if (courseIncludeAdapter != null) {
                    holder.binding.faqList.adapter = courseIncludeAdapter
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }  else if (holder is CardSecondaryHolder) {
            try {
                // Both divider drawables are loaded from the same resource and passed to
                // GridDividerDecoration together.
                val drawable = ContextCompat.getDrawable(context, R.drawable.line_divider)
                val   drawable1 = ContextCompat.getDrawable(context, R.drawable.line_divider)
                holder.binding.header.text = "Your Mentors"
                holder.binding.faqList.setHasFixedSize(true)
                holder.binding.faqList.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                holder.binding.faqList.itemAnimator = DefaultItemAnimator()
                val data = courseModel?.overview?.blocks?.get(position)?.data
                if (data != null) {
                    // This cast checks only that data is a List. The later cast to
                    // List<HashMap<String, Any?>> is unchecked for its elements, so an element of
                    // the wrong kind fails only when it is used.
                    data as List<*>
                    // The grid divider is added only when there are at least two mentors, and only
                    // if the recycled list has no decoration yet.
                    if (data.size > 1 && holder.binding.faqList.itemDecorationCount == 0) {
                        holder.binding.faqList.addItemDecoration(
                            GridDividerDecoration(
                                drawable,
                                drawable1,
                                2
                            )
                        )
                    }
                    val courseIncludeAdapter =
                        LegendsMentorsAdapter(context, data as List<HashMap<String, Any?>>, 1)
                    holder.binding.faqList.adapter = courseIncludeAdapter
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }else if (holder is SummaryHolder) {
            try {
                val data = courseModel?.overview?.blocks?.get(position)?.data
                // The FAQ adapter is attached only when the list has four or more entries and the
                // fourth is non-null. With three entries the row keeps whatever adapter it had
                // before.
                if (data != null && (data as List<*>).size > 3 && data[3] != null) {
                    // FAQ rows report a ScrollParentView, which is forwarded to onItemAction so
                    // the caller can scroll the outer list.
                    val faQsAdapter = FaqAdapter(context, data as List<HashMap<String, Any>>) { view: ScrollParentView -> onItemAction(view) }
                    holder.binding.recyclerView.adapter = faQsAdapter
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (holder is SectionHolder) {
            try {
                // The data must be a map holding both "url" and "thumbnail". Otherwise nothing is
                // loaded.
                val data = courseModel?.overview?.blocks?.get(position)?.data as Map<Any, Any>
                if (data["url"] != null && data["thumbnail"] != null) {
                    if (courseModel?.overview?.blocks?.get(position)?.title != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.binding.title.text = Html.fromHtml(courseModel?.overview?.blocks?.get(position)?.title, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            holder.binding.title.text = Html.fromHtml(courseModel?.overview?.blocks?.get(position)?.title)
                        }
                    }

                    // The page is built from the video id found in the URL. When no id is found,
                    // extractVideoId returns "", and the embed path then ends right after
                    // "/embed/".
                    val embedLink = getUrl(extractVideoId(data["url"] as String))
                    // JavaScript is needed by the embedded player. The blocking client keeps taps
                    // inside the page from leaving it, and the shared chrome client takes
                    // fullscreen requests.
                    holder.binding.webView.webViewClient = NavigationBlockingWebViewClient()
                    holder.binding.webView.webChromeClient = webChromeClient
                    holder.binding.webView.isHapticFeedbackEnabled = false
                    holder.binding.webView.settings.javaScriptEnabled = true
                    holder.binding.webView.settings.saveFormData = true
                    // The assets base URL lets the page resolve relative references against the
                    // app's asset folder.
                    holder.binding.webView.loadDataWithBaseURL("file:///android_asset/", embedLink, "text/html", "UTF-8", null)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (holder is ChartHolder) {
            try {
                val data = courseModel?.overview?.blocks?.get(position)?.data
                // For this row the data is a plain String, which is passed on as the course id.
                // Any other type throws, and the row stays unfilled.
                val url = data as String
                // The title, the subtitle and the click handler are set only when both the title
                // and the subtitle exist.
                if (courseModel?.overview?.blocks?.get(position)?.title != null && courseModel?.overview?.blocks?.get(position)?.subtitle != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.binding.title.text = Html.fromHtml(courseModel?.overview?.blocks?.get(position)?.title, Html.FROM_HTML_MODE_LEGACY)
                        holder.binding.titleSide.text = Html.fromHtml(courseModel?.overview?.blocks?.get(position)?.subtitle, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        holder.binding.title.text = Html.fromHtml(courseModel?.overview?.blocks?.get(position)?.title)
                        holder.binding.titleSide.text = Html.fromHtml(courseModel?.overview?.blocks?.get(position)?.subtitle)
                    }


                    // Block 1 makes the click open the "allcourses" route for this id.
                    holder.binding.container.setOnClickListener(CourseClickListener(
                        position,
                        url,
                        1
                    ))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (holder is StatHolder) {
            try {
                // The data must be a map with "videoid" and "thumbnail" entries for the row to be
                // filled.
                val data = courseModel?.overview?.blocks?.get(position)?.data as Map<Any, Any>?
                if (data?.get("videoid") != null && data?.get("thumbnail") != null) {
                    if (courseModel?.overview?.blocks?.get(position)?.title != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.binding.labelText.text = Html.fromHtml(courseModel?.overview?.blocks?.get(position)?.title, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            holder.binding.labelText.text = Html.fromHtml(courseModel?.overview?.blocks?.get(position)?.title)
                        }
                    }
                    // The thumbnail must be a String URL. Glide loads it asynchronously into the
                    // icon.
                    val url = data?.get("thumbnail") as String
                    val sharedPreferences: SharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    // The "nightmode" flag in the "LoginPref" preferences picks the placeholder
                    // that is shown while the image loads.
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context).load(url).placeholder(R.drawable.ic_image_placeholder_night).into(holder.binding.iconImage)
                    } else {
                        Glide.with(context).load(url).placeholder(R.drawable.ic_image_placeholder).into(holder.binding.iconImage)
                    }
                    // The listener holds the whole block map, so the click reads "videoid",
                    // "duration" and "used" from it.
                    holder.binding.containerLayout.setOnClickListener(SessionClickListener(data))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // Each binding is built from its child views; the first missing one is reported by its resource name
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var inflater: LayoutInflater = LayoutInflater.from(context)
        // Every layout is inflated with no parent, so the root view's own layout_ attributes from
        // XML are not applied.
        if (viewType == ITEM_ROW) {
            val view = inflater.inflate(R.layout.recycler_item_live_row_overview, null, false)
            var missingId = R.id.iv_readmore_less
            val readMoreIcon = ViewBindings.findChildViewById(view, R.id.iv_readmore_less) as AppCompatImageView?
            if (readMoreIcon != null) {
                missingId = R.id.ll_expand_collapse_layout
                val expandCollapseLayout = ViewBindings.findChildViewById(view, R.id.ll_expand_collapse_layout) as LinearLayout?
                if (expandCollapseLayout != null) {
                    missingId = R.id.overview_holder
                    val overviewHolder = ViewBindings.findChildViewById(view, R.id.overview_holder) as LinearLayout?
                    if (overviewHolder != null) {
                        missingId = R.id.owv_overview
                        val overviewWebView = ViewBindings.findChildViewById(view, R.id.owv_overview) as QuaraLixWebView?
                        if (overviewWebView != null) {
                            // This root must be a NestedScrollView. It is passed twice, as the
                            // root and as scrollRoot, which the collapse step scrolls back to the
                            // top.
                            val rootView = view as NestedScrollView
                            missingId = R.id.tv_overview_header
                            val headerText = ViewBindings.findChildViewById(view, R.id.tv_overview_header) as AppCompatTextView?
                            if (headerText != null) {
                                missingId = R.id.tv_readmore_less
                                val readMoreText = ViewBindings.findChildViewById(view, R.id.tv_readmore_less) as AppCompatTextView?
                                if (readMoreText != null) {
                                    val binding = WebScrollBinding(rootView, readMoreIcon, expandCollapseLayout, overviewHolder, overviewWebView, rootView, headerText, readMoreText)
                                    return GridHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType == ITEM_SESSION) {
            val view = inflater.inflate(R.layout.recycler_item_live_row_sessions, null, false)
            var missingId = R.id.iv_item_image
            val itemImage = ViewBindings.findChildViewById(view, R.id.iv_item_image) as AppCompatImageView?
            if (itemImage != null) {
                // The root is passed both as the binding root and as a named container field.
                val rootView = view as RelativeLayout
                missingId = R.id.rl_session_arrow_base
                val arrowBase = ViewBindings.findChildViewById(view, R.id.rl_session_arrow_base) as RelativeLayout?
                if (arrowBase != null) {
                    missingId = R.id.session_base
                    val sessionBase = ViewBindings.findChildViewById(view, R.id.session_base) as LinearLayout?
                    if (sessionBase != null) {
                        missingId = R.id.tv_header
                        val headerText = ViewBindings.findChildViewById(view, R.id.tv_header) as AppCompatTextView?
                        if (headerText != null) {
                            missingId = R.id.tv_session_text
                            val sessionText = ViewBindings.findChildViewById(view, R.id.tv_session_text) as AppCompatTextView?
                            if (sessionText != null) {
                                val binding = ImageTextRowBinding2(rootView, itemImage, rootView, arrowBase, sessionBase, headerText, sessionText)
                                return LegendHolder(binding)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType == ITEM_SUBJECTS) {
            val view = inflater.inflate(R.layout.recycler_item_live_row_subjects, null, false)
            val rootView = view as LinearLayout
            var missingId = R.id.rv_subjects
            val subjectList = ViewBindings.findChildViewById(view, R.id.rv_subjects) as RecyclerView?
            if (subjectList != null) {
                missingId = R.id.tv_header
                val headerText = ViewBindings.findChildViewById(view, R.id.tv_header) as AppCompatTextView?
                if (headerText != null) {
                    val binding = ListContainerBinding(rootView, rootView, subjectList, headerText, 0)
                    return WrapHolder(binding)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType == ITEM_FACULTY) {
            // Faculty rows and course-includes rows share one layout. They differ only in holder
            // class, and that class is what onBindViewHolder branches on.
            val binding = FaqHeaderBinding.inflate(LayoutInflater.from(context))
            return CardSecondaryHolder(binding)
        } else if (viewType == ITEM_COURSE_INCLUDED) {
            val binding = FaqHeaderBinding.inflate(LayoutInflater.from(context))
            return CardHolder(binding)
        } else if (viewType == ITEM_VIDEOS) {
            val view = inflater.inflate(R.layout.recycler_item_live_row_youtube, null, false)
            var missingId = R.id.iv_youtube_thumb
            val thumbImage = ViewBindings.findChildViewById(view, R.id.iv_youtube_thumb) as AppCompatImageView?
            if (thumbImage != null) {
                val rootView = view as RelativeLayout
                missingId = R.id.rl_youtube
                val youtubeLayout = ViewBindings.findChildViewById(view, R.id.rl_youtube) as RelativeLayout?
                if (youtubeLayout != null) {
                    missingId = R.id.tv_header
                    val headerText = ViewBindings.findChildViewById(view, R.id.tv_header) as AppCompatTextView?
                    if (headerText != null) {
                        val binding = ItemCardBinding(rootView, thumbImage, rootView, youtubeLayout, headerText)
                        return StatHolder(binding)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType == ITEM_WEB) {
            val view = inflater.inflate(R.layout.recycler_item_live_row_youtube_web, null, false)
            var missingId = R.id.iv_youtube_placeholder
            val placeholderImage = ViewBindings.findChildViewById(view, R.id.iv_youtube_placeholder) as AppCompatImageView?
            if (placeholderImage != null) {
                missingId = R.id.iv_youtube_thumb
                val thumbImage = ViewBindings.findChildViewById(view, R.id.iv_youtube_thumb) as AppCompatImageView?
                if (thumbImage != null) {
                    val rootView = view as RelativeLayout
                    missingId = R.id.rl_youtube
                    val youtubeLayout = ViewBindings.findChildViewById(view, R.id.rl_youtube) as RelativeLayout?
                    if (youtubeLayout != null) {
                        missingId = R.id.tv_header
                        val headerText = ViewBindings.findChildViewById(view, R.id.tv_header) as AppCompatTextView?
                        if (headerText != null) {
                            missingId = R.id.youtube_webview
                            val youtubeWebView = ViewBindings.findChildViewById(view, R.id.youtube_webview) as WebView?
                            if (youtubeWebView != null) {
                                val binding = WebPageBinding(rootView, placeholderImage, thumbImage, rootView, youtubeLayout, headerText, youtubeWebView)
                                return SectionHolder(binding)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType == ITEM_PDF_SCHEDULE) {
            val view = inflater.inflate(R.layout.recycler_item_live_row_download, null, false)
            val rootView = view as LinearLayout
            var missingId = R.id.cv_download_card
            val downloadCard = ViewBindings.findChildViewById(view, R.id.cv_download_card) as CardView?
            if (downloadCard != null) {
                missingId = R.id.iv_download
                val downloadImage = ViewBindings.findChildViewById(view, R.id.iv_download) as AppCompatImageView?
                if (downloadImage != null) {
                    missingId = R.id.rl_parent
                    val parentLayout = ViewBindings.findChildViewById(view, R.id.rl_parent) as RelativeLayout?
                    if (parentLayout != null) {
                        missingId = R.id.tv_header
                        val headerText = ViewBindings.findChildViewById(view, R.id.tv_header) as AppCompatTextView?
                        if (headerText != null) {
                            missingId = R.id.tv_pdf_title
                            val pdfTitleText = ViewBindings.findChildViewById(view, R.id.tv_pdf_title) as AppCompatTextView?
                            if (pdfTitleText != null) {
                                val binding = ItemHeaderBinding(rootView, rootView, downloadCard, downloadImage, parentLayout, headerText, pdfTitleText)
                                return ChartHolder(binding)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType == ITEM_FAQS) {
            val view = inflater.inflate(R.layout.recycler_item_live_row_faq, null, false)
            var missingId = R.id.rv_faq
            val faqList = ViewBindings.findChildViewById(view, R.id.rv_faq) as RecyclerView?
            if (faqList != null) {
                missingId = R.id.tv_header
                val headerText = ViewBindings.findChildViewById(view, R.id.tv_header) as AppCompatTextView?
                if (headerText != null) {
                    val binding = ListFragmentBinding(view as LinearLayout, faqList, headerText)
                    return SummaryHolder(binding)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType == ITEM_EMPTY) {
            val view = inflater.inflate(R.layout.recycler_item_row_no_view, null, false)
            Objects.requireNonNull(view, "rootView")
            val binding = ConstraintLayoutBinding(view as ConstraintLayout)
            return EmptyHolder(binding)
        } else {
            inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.recycler_item_feed_row_temp, null, false)
            Objects.requireNonNull(view, "rootView")
            val binding = RelativeLayoutBinding(view as RelativeLayout)
            return NoteHolder(binding)
        }
    }


    /**
     * Returns an HTML page rather than a URL. It holds a responsive container whose iframe points
     * at the video-nocookie embed, and the page is loaded directly by loadDataWithBaseURL. videoId
     * is inserted twice, once in the embed path and once as the playlist parameter. trimIndent
     * removes the shared leading indentation.
     */
    fun getUrl(videoId: String): String {
        return ("""
            <style>
            .video-container { 
            position: relative; 
            padding-bottom: 56.25%; 
            padding-top: 35px; 
            height: 0; 
            overflow: hidden; 
            }
            .video-container iframe { 
            position: absolute; 
            top:0; 
            left: 0; 
            width: 100%; 
            height: 100%; 
            }
            </style>
            <div class="video-container">
            <iframe class="youtube-player" style="border: 0;min-width: 100%; min-height: 100%; max-width: 100%; max-height: 100%;padding:0px; margin:0px" id="ytplayer" type="text/html" src="http://www.youtube-nocookie.com/embed/$videoId?&autohide=1&modestbranding=1&rel=0&controls=1&mode=opaque&wmode=transparent&loop=1&playlist=$videoId&showinfo=0&autoplay=0" frameborder="0" allowfullscreen autobuffer controls onclick="this.play()">
            </iframe>
            <body style=margin:0;padding:0><meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi" /></div>
            
            """.trimIndent())
    }

    /**
     * Returns a video id, or "" when nothing usable is found. Any exception from the pattern code
     * is logged, and what has been found so far is kept.
     */
    fun extractVideoId(content: String): String {
        var id: String? = ""
        try {
            val pattern = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*")
            val matcher = pattern.matcher(content)
            if (matcher.find()) {
                id = matcher.group()
            }
            if (id == null || id.isBlank()) {
                val p = Pattern.compile("^^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")
                val m = p.matcher(content)
                if (m.find()) {
                    id = m.group()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (id == null || id.isBlank()) {
            return ""
        }
        return id
    }

    /**
     * Returning true cancels any navigation the loaded page starts, such as a tapped link, so the
     * WebView stays on the embed page. Loads made by the app through loadDataWithBaseURL are not
     * routed through this method.
     */
    class NavigationBlockingWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }
    }
    /**
     * Attached to video-thumbnail rows. The map passed in is the block's data.
     */
    class SessionClickListener(val data: Map<Any, Any>?) : View.OnClickListener {
        override fun onClick(v: View?) {
            val id1 = data?.get("videoid")
            val duration1 = data?.get("duration")
            val used = data?.get("used")
            // Only the exact String "false" counts as unused and shows the toast. A Boolean false,
            // or a missing key, takes the navigation branch.
            if (used == "false") {
                if (v!!.context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getBoolean("loginstatus", false)) {
                    Toast.makeText(v!!.context, "Coming soon", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(v!!.context, "Coming soon", Toast.LENGTH_SHORT).show()
                }
            } else {
                try {
                    // The route sends the video id as both refId and refIdName, and the duration
                    // as the title. A missing entry is sent as the text "null".
                    val route = JSONObject()
                    route.put("path", "courses/livevideos")
                    route.put("refId", id1.toString())
                    route.put("refIdName", id1.toString())
                    route.put("title", duration1.toString())
                    NavigationController().navigateTo(route, v!!.context)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

    }

    /**
     * An inner class, so writing expanded updates the adapter-wide flag that later binds read.
     */
    internal inner class ExpandDescriptionClickListener(val position: Int , val holder : GridHolder) : View.OnClickListener  {
         override fun onClick(v: View?) {
            // This row's state is read from its own arrow, then only this holder is redrawn. Other
            // html rows pick up the new flag when they are rebound.
            expanded = holder.binding.image.rotation != 180f
            // Example: an arrow at 360 (collapsed) sets expanded to true and loads the full data,
            // while an arrow at 180 collapses the row. The flag changes even when the matching
            // text is null, in which case the view is left as it was.
            if (expanded) {
                // The position was captured at bind time, and blocks is asserted non-null with !!.
                if (courseModel?.overview?.blocks!![position].data != null) {
                    loadHtmlIntoWebView(holder.binding.webView, courseModel?.overview?.blocks!![position].data.toString())
                    holder.binding.subtitleText.text = "Read less"
                    holder.binding.image.rotation = 180f
                }
            } else {
                if (courseModel?.overview?.blocks!![position].shortdata != null) {
                    loadHtmlIntoWebView(holder.binding.webView, courseModel?.overview?.blocks!![position].shortdata)
                    holder.binding.subtitleText.text = context.resources.getString(R.string.read_more)
                    holder.binding.image.rotation = 360f
                    holder.binding.scrollRoot.scrollTo(0, 0)
                }
            }
        }

    }
       inner class ItemClickListener constructor(val position: Int) : View.OnClickListener {
            override fun onClick(v: android.view.View) {
                val data = courseModel?.overview?.blocks!![position].data
                // Navigation happens only when the session block's data is a List. Every such row
                // opens the same legends-and-mentor route, whatever its position.
                if (data != null && data !is String && data is List<*>) {
                    try {
                        val route = JSONObject()
                        route.put("path", "courses/legendsandmentor")
                        route.put("title", "Legends and Mentor")
                        NavigationController().navigateTo(route, v.context)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }
            }

        }

    /**
     * Any block value other than 1 opens the "allexams" route instead, and that route carries no
     * "active" flag.
     */
    class CourseClickListener(val position: Int , val url : String , val block : Int) : View.OnClickListener {
        override fun onClick(view: View) {
            val route = JSONObject()
            if(block==1) {
                route.put("path", "allcourses")
                // The same string is sent as both id and refid.
                route.put("id", url)
                route.put("refid", url)
                route.put("active", 1)
            } else {
                route.put("path", "allexams")
                route.put("id", url)
                route.put("refid", url)
            }
            NavigationController().navigateTo(route, view.context)
        }

    }

    /**
     * Null or blank html returns early, so the WebView keeps its previous page. For example, a
     * block with no shortdata keeps showing the full text after a collapse.
     */
    fun loadHtmlIntoWebView(webView: QuaraLixWebView, html: String?) {
        if (html == null || html.isBlank()) {
            return
        }
        try {
            // prepareForContent is called on the custom WebView before every load.
            webView.prepareForContent()
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * View-type constants shared by getItemViewType and onCreateViewHolder. Each value must be
     * unique, because the dispatch compares them with ==.
     */
    companion object {
        val ITEM_ROW = 101
        val ITEM_WEB = 1010
        val ITEM_SESSION = 103
        val ITEM_SUBJECTS = 104
        val ITEM_COURSE_INCLUDED = 105
        val ITEM_FACULTY = 106
        val ITEM_FAQS = 107
        val ITEM_VIDEOS = 108
        val ITEM_PDF_SCHEDULE = 109
        val ITEM_NO_VIEW = 999
        val ITEM_EMPTY = 1000
    }
}

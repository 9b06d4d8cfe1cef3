/*
 * Turns a list of analytics blocks into RecyclerView rows: getItemViewType maps each block's
 * blocktype string to a view type, onCreateViewHolder inflates the matching binding and holder,
 * and onBindViewHolder fills the row according to which holder class arrives. Two rows draw
 * MPAndroidChart charts through setupPercentileChart (a filled line chart) and
 * setupVerticalBarChart (grouped bars). On the bar chart, touches pass through ChartTouchListener
 * into a gesture detector whose SwipeGestureListener reports flings to swipeListener. A horizontal
 * fling is reported only once the chart is scrolled to that edge. A swipe hint card stays visible
 * while the shared LargeDataHandler flag is set, and SwipeInfoDismissListener clears that flag.
 * Pager rows keep their page callback and tab mediator in view tags, so a rebind swaps them
 * instead of stacking them.
 */
package analytics

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import androidx.core.view.GestureDetectorCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.binding.CardItemBinding4
import app.binding.ChartBinding
import app.binding.ChartCardBinding
import app.binding.CircularProgressBinding
import app.binding.DummyItemBinding
import app.binding.ItemCompactBinding
import app.binding.ItemCountBinding
import app.binding.RecyclerCardBinding
import app.binding.RootLayoutBinding
import app.binding.SlidePanelBinding
import app.binding.TextRootBinding

import ui.holders.AuthorViewHolder
import ui.holders.CategoryViewHolder
import ui.holders.CommentViewHolder
import ui.holders.EmptyViewHolder
import ui.holders.FooterViewHolder
import ui.holders.LinkViewHolder
import ui.holders.MediaViewHolder
import ui.holders.PollViewHolder
import ui.holders.RatingViewHolder
import ui.holders.ShareViewHolder
import ui.holders.TopicViewHolder

import marker.CustomMarkerView

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.Blocks
import `in`.quaralix.prep.data.dto.analytics.GuageItemModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.views.QuaraLixSeekArc
import `in`.quaralix.prep.views.QuaraLixWebView

import java.util.Collections

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Blocks are read by adapter position, so blocks must not change size without the adapter being
 * notified. The activity in fragmentManager, sectionId and the row position are passed on to the
 * pager adapters that the pager rows create.
 */
class AnalyticsAdapter(
    val context: Context,
    val blocks: List<Blocks>,
    val fragmentManager: androidx.fragment.app.FragmentActivity,
    val sectionId: Int,
    val swipeListener: SwipeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Loaded once per adapter instance and only used for the seek arc text in gauge rows.
     * Typeface.createFromAsset throws if the asset cannot be opened, which would fail construction
     * of the adapter.
     */
    val typeface: Typeface =
        Typeface.createFromAsset(context.assets, "fonts/SF-UI-Display_Regular_Cyrillic.otf")

    /**
     * One row per block, with no headers or footers added, so adapter position and index into
     * blocks are the same everywhere below.
     */
    override fun getItemCount() = blocks.size

    /**
     * Matching is exact and case-sensitive. Any other string, including a null blocktype, gives
     * -1, which onCreateViewHolder sends to its else branch. For example "tablegroup" gives 3,
     * which becomes a RootLayoutBinding in a RatingViewHolder. "webdata" uses 1000 rather than the
     * next small number, and the when in onCreateViewHolder lists it as its own branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (blocks[position].blocktype) {
            "sectionwise" -> 4
            "bargraphs" -> 7
            "gauges" -> 1
            "table" -> 2
            "tablegroup" -> 3
            "wfallchart" -> 6
            "webdata" -> 1000
            "summary" -> 0
            "verticalbargroup" -> 8
            "animatedbars" -> 5
            else -> -1
        }
    }

    /**
     * Each numbered branch must agree with getItemViewType, because onBindViewHolder chooses its
     * work from the holder class and not from the block. Layouts are inflated with a null parent,
     * so the RecyclerView gives each row its own default layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder = when (viewType) {

        0 -> {
            val binding = ItemCompactBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            AuthorViewHolder(binding)
        }
        1 -> {
            val binding = SlidePanelBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            TopicViewHolder(binding)
        }
        2 -> {
            val binding = ItemCountBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            CategoryViewHolder(binding)
        }
        3 -> {
            val binding = RootLayoutBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            RatingViewHolder(binding)
        }
        4 -> {
            val binding = CircularProgressBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            CommentViewHolder(binding)
        }
        1000 -> {
            val binding = TextRootBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            PollViewHolder(binding)
        }
        5 -> {
            val binding = CardItemBinding4.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            ShareViewHolder(binding)
        }
        6 -> {
            val binding = ChartBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            LinkViewHolder(binding)
        }
        7 -> {
            val binding = RecyclerCardBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            FooterViewHolder(binding)
        }
        8 -> {
            val binding = ChartCardBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            MediaViewHolder(binding)
        }
        else -> {
            // The fallback row for unknown block types. EmptyViewHolder has no bind work in
            // onBindViewHolder.
            val binding = DummyItemBinding.inflate(
                LayoutInflater.from(context)
            )
            EmptyViewHolder(binding)
        }
    }

    /**
     * Dispatches on holder class. Most branches are wrapped in try/catch that only prints the
     * trace, so a malformed block leaves that row partly filled instead of crashing the list. The
     * category, summary and web branches have no such guard, so their exceptions reach the
     * RecyclerView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RatingViewHolder) {
            try {
                (holder.binding.first as TextView).text = blocks[position].title
                (holder.binding.second as ViewPager2).adapter =
                    BlockPagerAdapter2(
                        fragmentManager,
                        blocks[position].dynamicData,
                        sectionId,
                        position
                    )
                // Keeps up to three pages on each side of the current one created and bound inside
                // this row's pager.
                holder.binding.second.offscreenPageLimit = 3
                // The page callback and the mediator of an earlier bind of this holder are kept in
                // the views' tags and taken off before the new ones go on.
                (holder.binding.second.tag as? ViewPager2.OnPageChangeCallback)?.let { holder.binding.second.unregisterOnPageChangeCallback(it) }
                // Registering a fresh callback on every bind without removing the old one would
                // make a recycled pager fire once per earlier bind. The tag lets the previous one
                // be found and removed.
                holder.binding.second.tag = PageSelectionListener(holder, this).also { holder.binding.second.registerOnPageChangeCallback(it) }
                ((holder.binding.third as TabLayout).tag as? TabLayoutMediator)?.detach()
                // A new mediator links this row's TabLayout to its pager. Tab styling depends on
                // the adapter position.
                holder.binding.third.tag = TabLayoutMediator(
                    holder.binding.third,
                    holder.binding.second,
                    TabStyleConfigurator(this, position)
                ).also { it.attach() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is LinkViewHolder) {
            try {
                // Percentile and score axis captions are bold HTML: black text when the
                // "nightmode" preference is false or missing, white when it is true. API 24 and
                // above use the flags overload of Html.fromHtml, and older releases use the
                // single-argument form.
                val block = blocks[position]
                holder.binding.valueView.text = block.title
                var checkPref = true
                var errorNode = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                errorNode.edit()
                checkPref = errorNode.getBoolean("nightmode", false)
                if (!checkPref) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.binding.verticalText.text =
                            Html.fromHtml(
                                "<b>" + "<font color=\"#000000\">" + "Percentile" + "</font>" + "</b>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        holder.binding.subtitleView.text =
                            Html.fromHtml(
                                "<b>" + "<font color=\"#000000\">" + "Score" + "</font>" + "</b>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                    } else {
                        holder.binding.verticalText.text =
                            Html.fromHtml("<b>" + "<font color=\"#000000\">" + "Percentile" + "</font>" + "</b>")
                        holder.binding.subtitleView.text =
                            Html.fromHtml("<b>" + "<font color=\"#000000\">" + "Score" + "</font>" + "</b>")
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.binding.verticalText.text =
                            Html.fromHtml(
                                "<b>" + "<font color=\"#FFFFFF\">" + "Percentile" + "</font>" + "</b>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        holder.binding.subtitleView.text =
                            Html.fromHtml(
                                "<b>" + "<font color=\"#FFFFFF\">" + "Score" + "</font>" + "</b>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                    } else {
                        holder.binding.verticalText.text = Html.fromHtml(
                            "<b>" + "<font color=\"#FFFFFF\">" + "Percentile" + "</font>" + "</b>"
                        )
                        holder.binding.subtitleView.text =
                            Html.fromHtml("<b>" + "<font color=\"#FFFFFF\">" + "Score" + "</font>" + "</b>")
                    }
                }

                // With no data the chart container is hidden and titleView is shown in its place.
                // With data the chart is built after the container is made visible.
                if (block.data != null) {
                    holder.binding.titleView.visibility = View.GONE
                    holder.binding.chartContainer.visibility = View.VISIBLE

                    setupPercentileChart(context, block, holder)
                } else {
                    holder.binding.titleView.visibility = View.VISIBLE
                    holder.binding.chartContainer.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is CategoryViewHolder) {
            // A horizontal list whose adapter receives the block's data as-is. A new layout
            // manager and adapter are set on every bind.
            holder.binding.recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder.binding.recyclerView.setAdapter(
                TableCardAdapter(
                    context,
                    blocks[position].data
                )
            )
            holder.binding.titleText.text = blocks[position].title
        } else if (holder is AuthorViewHolder) {
            (holder.binding.layout as RecyclerView).layoutManager = GridLayoutManager(context, 2)
            holder.binding.layout.setAdapter(
                SummaryAdapter(
                    context,
                    blocks[position].data!!.summaryItems
                )
            )
            (holder.binding.icon as TextView).text = blocks[position].title
        } else if (holder is MediaViewHolder) {
            try {
                val block = blocks[position]
                holder.binding.captionText.text = block.title

                // A null or empty dataset shows titleText in place of the chart and legend. Any
                // exception while building them takes the same fallback in the catch below, so the
                // row never stays half-shown.
                val dataset = block.dataset
                if (!dataset.isNullOrEmpty()) {
                    holder.binding.titleText.visibility = View.GONE
                    holder.binding.contentContainer.visibility = View.VISIBLE

                    // --- Setup BarChart ---
                    setupVerticalBarChart(context, block, holder)

                    // --- Setup Legend Adapter ---
                    holder.binding.itemList.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    holder.binding.itemList.setAdapter(
                        LegendsMentorsAdapter(
                            context,
                            block.verticalbarlegend,
                            0
                        )
                    )
                } else {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.contentContainer.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                holder.binding.titleText.visibility = View.VISIBLE
                holder.binding.contentContainer.visibility = View.GONE
            }
        } else if (holder is CommentViewHolder) {
            // Gauge-style circular progress for one section. The stroke colour is taken from the
            // legend entry whose name equals data.desc.
            try {
                holder.binding.text3.text = blocks[position].title
                holder.binding.progress.setIndicatorEnabled(true)
                try {
                    // Stops at the first matching legend name. With no match, setColors is not
                    // called and the view keeps its earlier colours. A colour string
                    // Color.parseColor cannot read throws into the inner catch, so the rest of the
                    // row is still bound.
                    for (i in 0 until blocks[position].legend.size) {
                        if (blocks[position].legend[i].name.equals(blocks[position].data.desc)) {
                            holder.binding.progress.setColors(
                                Color.parseColor(
                                    blocks[position].legend[i].color
                                ),
                                androidx.core.content.ContextCompat.getColor(context, R.color.progress_base_color)
                            )
                            break
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                holder.binding.progress.setProgressWidth(20)

                // perc is parsed as a double and truncated toward zero, so 72.9 shows as 72. Zero
                // or negative results are clamped to 0. A value that does not parse throws to the
                // outer catch, and the remaining fields of this row are left unset.
                if (blocks[position].data.perc.toDouble().toInt() > 0) {
                    holder.binding.progress.setProgress(blocks[position].data.perc.toDouble().toInt())
                } else {
                    holder.binding.progress.setProgress(0)
                }
                val string =
                    (blocks[position].data.score.toDouble()).toString() + "/" + (blocks[position].data.scoremax.toDouble()).toString()
                val spannable = SpannableString(string)
                spannable.setSpan(
                    AbsoluteSizeSpan(18, true), 0,
                    blocks[position].data.score.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.text2.text = spannable
                holder.binding.text1.text = blocks[position].data.desc
                // list1 lays the legend out horizontally. list2 lists per-legend progress
                // vertically from the same data and legend.
                holder.binding.list1.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                holder.binding.list2.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                holder.binding.list1.setAdapter(
                    LegendsMentorsAdapter(
                        context,
                        blocks[position].legend,
                        0
                    )
                )
                holder.binding.list2.setAdapter(
                    SectionalProgressAdapter(
                        context,
                        blocks[position].data,
                        blocks[position].legend
                    )
                )
            } catch (e11: Exception) {
                e11.printStackTrace()
            }
        } else if (holder is TopicViewHolder) {
            // Only the performance value drives the arc. It is parsed to a double and truncated
            // for the animated progress, and shown unchanged with a "%" suffix in both the arc and
            // fourth.
            try {
                val block = blocks[position]
                block.title?.let {
                    (holder.binding.third as TextView).text = it
                }
                (holder.binding.second as QuaraLixSeekArc).setAnimationLength(2000L)
                (holder.binding.second as QuaraLixSeekArc).setProgressAnimation(block.data.performance.toDouble().toInt())
                (holder.binding.second as QuaraLixSeekArc).setText(block.data.performance + "%")
                (holder.binding.fourth as TextView).text = block.data.performance + "%"
                (holder.binding.second as QuaraLixSeekArc).setTextTypeFace(typeface)
                (holder.binding.first as RecyclerView).layoutManager = GridLayoutManager(context, 2)
                // The grid always gets exactly these two gauge tiles, built from percentile and
                // gaugesaccuracy. Values are interpolated as given, so a null field shows as
                // "null%".
                val item1 = GuageItemModel().apply {
                    title = "Percentile"
                    value = "${block.data.percentile}%"
                    icon = "ic_percentile_guage"
                }
                val item2 = GuageItemModel().apply {
                    title = "Accuracy"
                    value = "${block.data.gaugesaccuracy}%"
                    icon = "ic_accuaracy_guage"
                }
                val list = arrayListOf(item1, item2)
                (holder.binding.first as RecyclerView).setAdapter(GaugeAdapter(context, list))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is FooterViewHolder) {
            // A vertical list of bar graphs from data.graphs. When data or graphs is null, nothing
            // is set, and the list keeps whatever adapter this holder had from an earlier bind.
            try {
                blocks[position].title?.let {
                    holder.binding.titleText.text = it
                }
                blocks[position].data?.let { dataNode ->
                    dataNode.graphs?.let { glist ->
                        holder.binding.recyclerView.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        val adapter = BarGraphsAdapter(context, glist)
                        holder.binding.recyclerView.adapter = adapter
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is ShareViewHolder) {
            try {
                blocks[position].title?.let {
                    holder.binding.subtitleText.text = it
                }
                // The footer line appears only for a subtitle with at least one non-whitespace
                // character. Otherwise it is collapsed with GONE so it takes no space.
                if (!blocks[position].subtitle.isNullOrBlank()) {
                    holder.binding.footerText.visibility = View.VISIBLE
                    holder.binding.footerText.text = blocks[position].subtitle
                } else {
                    holder.binding.footerText.visibility = View.GONE
                }
                // The two checks are exclusive. A null data shows titleText alone, and non-null
                // data shows the content with a new pager adapter built from the activity,
                // sectionId and this position.
                if (blocks[position].data == null) {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.contentLayout.visibility = View.GONE
                }
                if (blocks[position].data != null) {
                    holder.binding.titleText.visibility = View.GONE
                    holder.binding.contentLayout.visibility = View.VISIBLE
                    (holder.binding.pager as ViewPager2).adapter = BlockPagerAdapter(
                        fragmentManager,
                        sectionId,
                        position
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is EmptyViewHolder) {
            // nothing to bind
        } else if (holder is PollViewHolder) {
            // The web view's background is set from the color resource on every bind before any
            // content is loaded.
            val view = holder.binding.first as QuaraLixWebView
            var pref = true
            pref =
                context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    .let { errorNode ->
                        errorNode.edit()
                        errorNode.getBoolean("nightmode", false)
                    }
            if (!pref) {
                view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.transparent))
            } else {
                view.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
            }
            (holder.binding.second as TextView).text = blocks[position].title
            // Inline HTML wins over a URL when both are present. It is loaded with an empty base
            // URL and no history URL. With neither value, the view keeps whatever it last loaded.
            if (blocks[position].webHtml != null && blocks[position].webHtml!!.isNotEmpty()) {
                view.loadDataWithBaseURL(
                    "",
                    blocks[position].webHtml,
                    "text/html",
                    "UTF-8",
                    null
                )
            } else if (blocks[position].webUrl != null) {
                blocks[position].webUrl?.let { view.loadUrl(it) }
            }
        }
    }

    /**
     * Builds a filled line chart for the percentile row. Points are built from the block's x and y
     * lists, and the user's own value is highlighted. Any failure is printed and leaves the chart
     * as it was. The blocks parameter shadows the adapter's list and holds only the one block.
     */
    fun setupPercentileChart(context: Context, blocks: Blocks, holder: LinkViewHolder) {
        try {
            val mchart = holder.binding.chart
            mchart.setDrawGridBackground(false)
            mchart.description = null

            val marker = CustomMarkerView(context, R.layout.custom_marker_view, true, "p")
            marker.chartView = mchart
            mchart.marker = marker
            mchart.setScaleEnabled(false)
            // The x axis is drawn at the bottom with no grid or axis line. Only the left y axis is
            // shown, and it starts at 0.
            val xAxis = mchart.xAxis
            xAxis.setDrawGridLines(false)
            xAxis.textColor = androidx.core.content.ContextCompat.getColor(context, R.color.textColorGraph)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.yOffset = 5f
            xAxis.xOffset = 5f
            xAxis.setDrawAxisLine(false)
            val leftAxis = mchart.axisLeft
            leftAxis.removeAllLimitLines()
            leftAxis.xOffset = 10f
            leftAxis.setDrawAxisLine(false)
            leftAxis.textColor = androidx.core.content.ContextCompat.getColor(context, R.color.textColorGraph)
            leftAxis.enableGridDashedLine(4f, 0f, 0f)
            leftAxis.gridColor = androidx.core.content.ContextCompat.getColor(context, R.color.textColorGraph)
            leftAxis.axisMinimum = 0f

            val rightAxis = mchart.axisRight
            rightAxis.isEnabled = false

            val legend = mchart.legend

            legend.isEnabled = false

            // set data
            val yList = blocks.data.xvals as MutableList<Double>
            val yVals = blocks.data.yvals as MutableList<Double>
            try {
                Collections.sort(yList)
                Collections.sort(yVals)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // After sorting, the first element is the smallest x. It is handed to the x-axis only
            // when it is negative. An empty list throws here and the outer catch leaves the chart
            // unset.
            if (yList.get(0).toFloat() < 0) {
                mchart.getXAxis().axisMinimum = yList.get(0).toFloat()
            }
            val values = ArrayList<Entry>()
            ArrayList<Entry>()
            // Entries follow yList. A yVals list shorter than yList throws IndexOutOfBounds here,
            // which the outer catch prints.
            for (i in yList.indices) {
                values.add(
                    Entry(
                        yList[i].toFloat(), yVals[i].toFloat()
                    )
                )
            }
            val set1: LineDataSet

            // A recycled holder's chart already holds a LineDataSet. Its values are replaced and
            // the chart is told to recompute. The early return skips the highlight step, so only a
            // chart view's first bind highlights a point.
            if (mchart.data != null &&
                mchart.data.dataSetCount > 0
            ) {
                set1 = mchart.data
                    .getDataSetByIndex(0) as LineDataSet
                set1.values = values
                set1.notifyDataSetChanged()
                mchart.data.notifyDataChanged()
                mchart.notifyDataSetChanged()
                return
            } else {
                // create a dataset and give it a type
                set1 = LineDataSet(values, "DataSet 1")
                set1.setDrawHorizontalHighlightIndicator(false)
                set1.setDrawVerticalHighlightIndicator(true)
                set1.setDrawIcons(false)
                set1.setDrawValues(false)
                set1.color = androidx.core.content.ContextCompat.getColor(context, R.color.graphTopLineColor)
                set1.lineWidth = 2f
                set1.setValueTextSize(9f)
                set1.setDrawFilled(true)
                set1.setDrawCircles(false)

                set1.enableDashedLine(10f, 8f, 0f)
                set1.fillDrawable =
                    androidx.core.content.ContextCompat.getDrawable(
                        context,
                        R.drawable.fade_blue
                    )
                val dataSets = ArrayList<ILineDataSet>()
                dataSets.add(set1) // add the data sets
                val data = LineData(dataSets)

                // set data
                mchart.setData(data)
            }

            // highlight the user's own value, or a point a third into the set if it can't be found
            try {
                // The user's x is looked up in the sorted x list to find its y. If it is missing,
                // indexOf gives -1 and get throws. The fallback then uses the entry a third of the
                // way in: with 30 entries, index 10.
                var x: Float
                var y: Float
                try {
                    x = blocks.data.user.toFloat()
                    y = (yVals.get(yList.indexOf(blocks.data.user))).toFloat()
                } catch (nullx: Exception) {
                    x = set1.getEntryForIndex(set1.entryCount / 3).x
                    y = set1.getEntryForIndex(set1.entryCount / 3).y
                }
                // Highlights data set 0 and passes true so the chart's value-selected listener is
                // called, which also places the custom marker.
                mchart.highlightValue(Highlight(x, y, 0), true)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the grouped vertical bar chart, wires fling detection to swipeListener, and shows or
     * hides the swipe hint card. Any exception hides the chart content and shows titleText, as in
     * the bind branch.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupVerticalBarChart(context: Context, blocks: Blocks, holder: MediaViewHolder) {
        try {
            val barChart = holder.binding.barChart
            barChart.setDrawGridBackground(false)
            barChart.getDescription().isEnabled = false
            barChart.getAxisRight().isEnabled = false
            barChart.getLegend().isEnabled = false
            barChart.setDragEnabled(true)
            barChart.setScaleEnabled(false)

            // Labels come from blocks.labels through IndexAxisValueFormatter. A granularity of 1
            // with centred labels puts one label in the middle of each group.
            val xAxis = barChart.getXAxis()
            xAxis.textColor = androidx.core.content.ContextCompat.getColor(context, R.color.textColorGraph)
            xAxis.typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.sf_ui_display_semibold_cyrillic)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            xAxis.axisMinimum = 0f
            xAxis.yOffset = -10f
            xAxis.textSize = 11f
            xAxis.isGranularityEnabled = true
            xAxis.granularity = 1f
            xAxis.isGranularityEnabled = true
            xAxis.setCenterAxisLabels(true)
            // The label count stored as the axis maximum is the value onFling compares the rounded highest
            // visible x against. Reaching it is what lets a left fling be handed to swipeListener.
            val yVal = blocks.labels.size.toFloat()
            xAxis.axisMaximum = yVal
            val barChartdataList = blocks.barDataSets
            xAxis.valueFormatter = IndexAxisValueFormatter(blocks.labels)
            val leftAxis = barChart.getAxisLeft()
            leftAxis.setDrawAxisLine(false)
            leftAxis.enableGridDashedLine(4f, 0f, 0f)
            leftAxis.textColor = androidx.core.content.ContextCompat.getColor(context, R.color.textColorGraph)
            leftAxis.typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.sf_ui_display_semibold_cyrillic)

            // A horizontal fling must travel more than 220 px at over 1500 px/s. A vertical fling
            // needs more than 120 px at over 250 px/s.
            val gestureListener = SwipeGestureListener(220, 1500, holder, this, 120, 250)
            val handler = GestureDetectorCompat(context, gestureListener)

            barChart.setOnTouchListener(ChartTouchListener(handler))

            val data = BarData(barChartdataList)

            data.setValueTextSize(11f)

            barChart.setData(data)
            // At most two x units, which is two bar groups, are visible at once, and the rest are
            // reached by dragging. The library applies this against the data set on the line
            // before.
            barChart.setVisibleXRangeMaximum(2f)
            // Bar width is split across the legend entries so each group fills one x unit.
            // groupBars gives 0.2 group space plus n × 0.8/n = 1.0. For example, 3 legend entries
            // give bars about 0.267 wide. groupBars throws when the data holds fewer than two data
            // sets, which sends the row to the catch.
            data.barWidth = 0.8f / blocks.verticalbarlegend.size
            barChart.groupBars(0.0f, 0.2f, 0.0f)
            // animate the bars upward from zero over 700 ms
            barChart.animateY(700, Easing.Linear)
            barChart.invalidate()
            val errorNode = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            errorNode.edit()
            // Only the placeholder differs between day and night mode. The swipe icon is loaded
            // the same way with Glide in both cases.
            if (!errorNode.getBoolean("nightmode", false)
            ) {
                com.bumptech.glide.Glide.with(context).load(R.drawable.swipe_icon)
                    .placeholder(R.drawable.ic_placeholder_square).dontAnimate().dontTransform()
                    .into(holder.binding.iconImage)
            } else {
                com.bumptech.glide.Glide.with(context).load(R.drawable.swipe_icon)
                    .placeholder(R.drawable.ic_placeholder_square_night).dontAnimate().dontTransform()
                    .into(holder.binding.iconImage)
            }
            val sharedPref = LargeDataHandler.getInstance()
            // The hint card shows while the shared LargeDataHandler flag is true. A missing
            // handler instance hides it.
            if (sharedPref != null && sharedPref.showSwipeInfo) {
                holder.binding.chartCard.visibility = View.VISIBLE
            } else {
                holder.binding.chartCard.visibility = View.GONE
            }
            // A linear fade from full to 30% opacity over 900 ms, reversing forever. The same
            // Animation object is attached to both the icon and the text, so they pulse together
            // and one cancel stops both.
            val animation: Animation = AlphaAnimation(1.0f, 0.3f)
            animation.duration = 900
            animation.interpolator = LinearInterpolator()
            animation.repeatMode = Animation.REVERSE
            animation.repeatCount = Animation.INFINITE
            holder.binding.iconImage.animation = animation
            holder.binding.valueText.animation = animation
            holder.binding.chartCard.setOnTouchListener(
                SwipeInfoDismissListener(
                    holder
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            holder.binding.titleText.visibility = View.VISIBLE
            holder.binding.contentContainer.visibility = View.GONE
        }
    }

    /**
     * Only onFling does any work. The other callbacks return fixed values and touch no state.
     */
    class SwipeGestureListener(
        private val SWIPE_MIN_DISTANCE: Int, private val SWIPE_THRESHOLD_VELOCITY: Int,
        val holder: MediaViewHolder, val adapter: AnalyticsAdapter,
        private val verticalMinDistance: Int, private val verticalVelocity: Int
    ) : GestureDetector.OnGestureListener {
        override fun onShowPress(e: MotionEvent) {}
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) {}
        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            try {
                // A left fling is one where the finger moves from larger x to smaller x. It is
                // passed on only when the highest visible x, rounded, equals the axis maximum,
                // meaning the last group is in view. For example, 5 labels give a maximum of 5,
                // and with a 2-unit window this holds once the chart shows x 3 to 5.
                if (e1.x - e2.x > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    if (holder.binding.barChart.getHighestVisibleX().roundToInt() == holder.binding.barChart.getXAxis().axisMaximum.toInt()) {
                        adapter.swipeListener.onSwipe("left", e1.x - e2.x)
                    }
                } else if (e2.x - e1.x > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // A right fling is passed on only when the lowest visible x rounds to the axis
                    // minimum of 0, that is, when the chart is scrolled fully to its start.
                    if (holder.binding.barChart.getLowestVisibleX().roundToInt() == holder.binding.barChart.getXAxis().axisMinimum.toInt()) {
                        adapter.swipeListener.onSwipe("right", e2.x - e1.x)
                    }
                }
                // The vertical check runs whatever the horizontal outcome, so one diagonal fling
                // can report two swipes. The vertical distance passed on is doubled: a 150 px
                // upward fling reports 300.
                if (e1.y - e2.y > verticalMinDistance && abs(velocityY) > verticalVelocity) {
                    adapter.swipeListener.onSwipe("up", (e1.y - e2.y) * 2)
                } else if (e2.y - e1.y > verticalMinDistance && abs(velocityY) > verticalVelocity) {
                    adapter.swipeListener.onSwipe("down", (e2.y - e1.y) * 2)
                }
            } catch (e: Exception) {
            }
            // Returning false marks the fling as not consumed. Any exception from the chart calls
            // is swallowed here.
            return false
        }
    }

    /**
     * Feeds every touch on the bar chart to the gesture detector before the chart handles it.
     */
    class ChartTouchListener(val gestureHelper: GestureDetectorCompat) :
        View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Stops ancestors such as the enclosing RecyclerView from intercepting the rest of
            // this gesture, so horizontal drags stay with the chart.
            v.parent.requestDisallowInterceptTouchEvent(true)
            gestureHelper.onTouchEvent(event)
            // Returning false lets the chart's own touch handling still receive the event, so
            // dragging and highlighting keep working.
            return false
        }
    }

    class SwipeInfoDismissListener(val holder: MediaViewHolder) :
        View.OnTouchListener {
        /**
         * The first touch on the hint card hides it, stops the shared pulse, and clears the
         * LargeDataHandler flag. Later binds then find the flag false and keep the card hidden.
         */
        override fun onTouch(v: View?, motionEvent: MotionEvent?): Boolean {
            holder.binding.chartCard.visibility = View.GONE
            val animation = holder.binding.iconImage.animation
            animation?.cancel()

            val animation1 = holder.binding.valueText.animation
            animation1?.cancel()
            val singleInstance = LargeDataHandler.getInstance()
            if (singleInstance != null) {
                singleInstance.showSwipeInfo = false
            }
            // Returning false leaves the touch unconsumed.
            return false
        }
    }

    class PageSelectionListener(
        val holder: RecyclerView.ViewHolder,
        val adapter: AnalyticsAdapter
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Uses the ViewPager2's first child, which is the RecyclerView holding its pages, to find
         * the page view at the selected position. It then posts a ResizeRunnable for that view, so
         * the work runs after the current layout pass. A cast failure or a page not yet laid out
         * is ignored silently.
         */
        override fun onPageSelected(position: Int) {
            try {
                val childRv = ((holder as RatingViewHolder).binding.second as ViewPager2).getChildAt(0) as RecyclerView
                val currentView = childRv.layoutManager?.findViewByPosition(position)
                currentView?.post(ResizeRunnable(currentView, holder, adapter, 0))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * side is one of "left", "right", "up" or "down". swipeDiff is the positive pixel distance of
     * the fling, doubled for vertical flings.
     */
    interface SwipeListener {
        fun onSwipe(side: String, swipeDiff: Float)
    }
}

/*
 * Shows a spoken-English summary as a RecyclerView list: one header row built from a single
 * SummaryItemModel, followed by one card for each SummaryBlocksModel. getItemCount reserves
 * position 0 for the header, and getItemViewType maps each block's blockType string to a view
 * type. onCreateViewHolder inflates the matching layout and builds its binding by hand, then
 * onBindViewHolder fills it, reading block data at position - 1. Both card kinds draw a gradient
 * title, a tinted curve background and a progress ring from the block's colors and values; metered
 * cards also get a gauge with sections, scaled tick labels and a legend list. Exceptions raised
 * while binding are caught and printed, so a bad value leaves that row partly filled and the list
 * still shows.
 */
package summary

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.github.anastr.speedviewlib.SpeedView

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SummaryBlocksModel
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SummaryItemModel
import `in`.quaralix.prep.utils.CustomTypefaceSpan
import `in`.quaralix.prep.views.CircularIndicatorProgressBar
import `in`.quaralix.prep.views.QuaraLixSeekArc

import app.binding.CardBinding2
import app.binding.DashboardBinding
import app.binding.FeedTempBinding
import app.binding.ProgressDashboardBinding

import viewholders.RelativeViewHolder

/**
 * Adapter over a list of blocks and one header item, both passed in at construction and never
 * replaced here. Adapter position 0 shows summaryItem, and any position p > 0 shows blocks[p - 1].
 * The context is used for inflation, resources, Glide loads and shared preferences.
 */
class SummaryAdapter(val context: Context, val blocks:List<SummaryBlocksModel>, val summaryItem: SummaryItemModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Both branches return blocks.size + 1, the extra row being the header. For example, 3 blocks
     * give 4 rows at positions 0 to 3, and an empty list gives 1, so the header shows on its own.
     */
    override fun getItemCount(): Int {
        return if(!blocks.isEmpty()){
            blocks.size +1
        }else{
            1
        }

    }

    /**
     * Gives 0 for the header, 1 for blockType "simple", 2 for "metered", and -1 for any other
     * string or null. The match is exact and case-sensitive, so "Simple" gives -1. Position 2
     * reads blocks[1].
     */
    override fun getItemViewType(position: Int): Int {

        if(position==0){
            return 0
        }
        when(blocks.get(position-1).blockType){
            "simple" -> return 1
            "metered" -> return 2
        }

        // Type -1 makes onCreateViewHolder return its fallback holder, and onBindViewHolder
        // matches none of its branches for it, so that row is never filled.
        return -1
    }

    /**
     * Picks the branch by the holder's class, which onCreateViewHolder chose from the view type.
     * Card branches index blocks[position - 1] because position 0 is the header. Holders are
     * reused, so a view this method does not touch keeps what an earlier bind put there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {



        if(holder is DetailsViewHolder){
            // The header reads only summaryItem. Any exception, such as Color.parseColor rejecting
            // a malformed color, skips the remaining steps of this branch and is only printed.
            try {
                // Shown only when pretitle is non-null and non-blank. Both visibility states are
                // set because a reused holder may have the other one.
                if(!summaryItem.pretitle.isNullOrBlank()){
                    holder.binding.tvHeaderTitle.visibility=View.VISIBLE
                    holder.binding.tvHeaderTitle.setText(summaryItem.pretitle)
                }else{
                    holder.binding.tvHeaderTitle.visibility=View.GONE
                }

                holder.binding.tvHeaderSubtitle.setText(summaryItem.leveltitle)

                // Night mode comes from the "LoginPref" preferences under "nightmode", defaulting
                // to false. It is read on every bind and changes only the placeholder and error
                // drawables used while the badge loads or when it fails.
                val sharedPreferences =context.getSharedPreferences(
                    "LoginPref", Context.MODE_PRIVATE
                )
                val editorKey = sharedPreferences.edit()
                if(sharedPreferences.getBoolean("nightmode",false)){
                    Glide.with(context)
                        .load(summaryItem.badge)
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .into(holder.binding.ivIcon)
                }else{
                    Glide.with(context)
                        .load(summaryItem.badge)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(holder.binding.ivIcon)
                }

                // Builds "score/scoremax". For score 45 and scoremax 100 this gives "45/100" with
                // indexOf("/") = 2, so characters 0 to 2 ("45") get the value color at 26dp and
                // characters 2 to 6 ("/100") get the total color at 18dp. The template always
                // contains "/", so the index is found.
                val detailText = SpannableString("${summaryItem.score}/${summaryItem.scoremax}")
                detailText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,R.color.skv_summary_overall_progress_value_color)), 0, detailText.indexOf("/"), 0)
                detailText.setSpan(AbsoluteSizeSpan(26,true), 0, detailText.indexOf("/"), 0)
                detailText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,R.color.skv_summary_overall_total_color)), detailText.indexOf("/"), detailText.length, 0)
                detailText.setSpan(AbsoluteSizeSpan(18,true), detailText.indexOf("/"),  detailText.length, 0)

                holder.binding.tvHorizontalItemsCount.setText(detailText)
                // scoretext is checked with isBlank directly; a blank text hides the title row,
                // and any other text shows it.
                if(!summaryItem.scoretext.isBlank()){
                    holder.binding.tvHorizontalItemsTitle.visibility=View.VISIBLE
                    holder.binding.tvHorizontalItemsTitle.setText(summaryItem.scoretext)
                }else{
                    holder.binding.tvHorizontalItemsTitle.visibility=View.GONE
                }

                holder.binding.tvHorizontalItemsUnit.setText(summaryItem.description)


                (holder.binding.tvIndicator1Description as QuaraLixSeekArc).setShadowLayerRadius(0)
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException otherwise. If it throws, the catch below is reached
                // before the max and progress are set. The max is set before the progress.
                holder.binding.tvIndicator1Description.setProgressColor(android.graphics.Color.parseColor(summaryItem.color))
                holder.binding.tvIndicator1Description.setMax(summaryItem.scoremax)
                holder.binding.tvIndicator1Description.setProgress(summaryItem.progress)

            }catch (e:Exception){
                e.printStackTrace()
            }




        }else if(holder is MeteredCardViewHolder){
            try {
                // When a field is null, setText is skipped and the label keeps its text from the
                // layout or from an earlier bind of this holder. The same holds for the other
                // null-guarded labels below.
                if(blocks[position-1].content?.title!=null){
                    holder.binding.label6.setText(blocks[position-1].content?.title)
                }
                if(blocks[position-1].content?.iconTitle!=null){
                    // The inner try lets a failed icon load be printed while the rest of the card
                    // still binds.
                    try {

                        val sharedPreferences =context.getSharedPreferences(
                            "LoginPref", Context.MODE_PRIVATE
                        )
                        val editorKey = sharedPreferences.edit()
                        if(sharedPreferences.getBoolean("nightmode",false)){
                            Glide.with(context)
                                .load(blocks[position-1].content?.iconTitle)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .error(R.drawable.ic_image_placeholder_night)
                                .into(holder.binding.avatar)
                        }else{
                            Glide.with(context)
                                .load(blocks[position-1].content?.iconTitle)
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(holder.binding.avatar)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                try {
                    // The gradient applies only when colorScheme has exactly two entries, read as
                    // the start and end colors. Any other count keeps the layout's own background
                    // for layout1.
                    if(blocks[position-1].content?.colorScheme!=null && blocks[position-1].content?.colorScheme!!.isNotEmpty()
                        && blocks[position-1].content?.colorScheme!!.size==2){
                        var colors = listOf(Color.parseColor(blocks[position-1].content?.colorScheme!![0]),
                            Color.parseColor(blocks[position-1].content?.colorScheme!![1])).toIntArray()
                        val gd = ContextCompat.getDrawable(context,R.drawable.skv_summary_simple_title_gradient_purple) as GradientDrawable
                        // Drawables loaded from the same resource share their state; mutate()
                        // gives this one its own, so setting colors here does not recolor other
                        // cards that use the gradient.
                        gd.mutate()
                        gd.colors=colors
                        holder.binding.layout1.background = gd
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

                try {
                    // Tints the metered curve background with the block's color. With SRC_ATOP the
                    // color covers only the drawable's opaque pixels, so the shape and
                    // transparency stay. The drawable is mutated first so that other users of the
                    // resource keep their original color.
                    if(blocks[position-1].content?.color!=null){
                        val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.skv_summary_metered_curve_bg)
                        drawable?.mutate()
                        drawable?.setColorFilter(
                            PorterDuffColorFilter(
                                Color.parseColor(blocks[position-1].content?.color),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                        holder.binding.layout7.background = drawable
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }


                // These ring settings do not depend on the block; they are set on every bind,
                // before the colors and progress.
                holder.binding.progressRing.setAnimated(false)
                holder.binding.progressRing.setProgressWidth(20)
                holder.binding.progressRing.setBaseWidth(20)

                try {
                    if(blocks[position-1].content?.color!=null){
                        // The progress part takes the block's color and the base takes a fixed
                        // resource color. A bad color string is printed and the ring keeps its
                        // earlier colors.
                        holder.binding.progressRing.setColors(Color.parseColor(blocks[position-1].content?.color),ContextCompat.getColor(context,R.color.skv_summary_progress_base_color))
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

                if(blocks[position-1].content?.progress!=null){

                    val progress = blocks[position-1].content?.progress
                    // The default 100 is replaced whenever content is non-null, which it is
                    // whenever progress is non-null, so maxval is read here. A null maxval throws
                    // at the !!, and the outer catch ends the bind for this card.
                    var progressMax = 100
                    if(blocks[position-1].content!=null){
                        progressMax = blocks[position-1].content?.maxval!!

                    }

                    try {
                        // Rounds progress and scales it to percent using Long arithmetic: progress
                        // 7.6 with maxval 10 gives round 8, then 8 * 100 / 10 = 80. Because the
                        // division is integral, 7 with maxval 9 gives 77. A maxval of 0 throws
                        // ArithmeticException, which is caught here, so the ring keeps its
                        // previous value.
                        val computedProgress = (Math.round(progress!!.toDouble())*100/progressMax).toInt()
                        holder.binding.progressRing.setProgress(computedProgress)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                if(blocks[position-1].content?.progressText!=null){
                    holder.binding.label5.setText(blocks[position-1].content?.progressText)
                }

                // The pre-title row is shown only for a non-blank preTitle and is hidden
                // otherwise, including when content is null.
                if(blocks[position-1].content!=null && blocks[position-1].content?.preTitle!=null && !blocks[position-1].content?.preTitle!!.isBlank()){
                    holder.binding.label4.visibility=View.VISIBLE
                    if(blocks[position-1].content?.preTitle!=null){
                        holder.binding.label4.setText(blocks[position-1].content?.preTitle)
                    }
                }else{
                    holder.binding.label4.visibility=View.GONE
                }


                // Level title and description follow the same null rule as the title: a null value
                // leaves the earlier text in place.
                if(blocks[position-1].content?.levelTitle!=null){
                    holder.binding.label1.setText(blocks[position-1].content?.levelTitle)
                }
                if(blocks[position-1].content?.description!=null){
                    holder.binding.label3.setText(blocks[position-1].content?.description)
                }

                // The gauge key list and its title are filled only when the legend has at least
                // one item. Otherwise the list is emptied and the title hidden.
                if(blocks[position-1].content?.meterLegend!=null &&
                    blocks[position-1].content?.meterLegend?.items!=null &&
                    !blocks[position-1].content?.meterLegend?.items?.isEmpty()!!
                ){

                // The legend title row follows the legend title being non-blank. It is only
                // reached when the legend has at least one item.
                if(!blocks[position-1].content?.meterLegend?.title.isNullOrBlank()){
                    holder.binding.label2.visibility=View.VISIBLE
                    if(blocks[position-1].content?.meterLegend?.title!=null){
                        holder.binding.label2.setText(blocks[position-1].content?.meterLegend?.title)
                    }
                }else{
                    holder.binding.label2.visibility=View.GONE
                }


                    // A new layout manager and a new GaugeKeyAdapter are set on every bind with
                    // this block's legend items. The check above makes items non-null and
                    // non-empty here.
                    holder.binding.recyclerView.layoutManager = LinearLayoutManager(context)
                    holder.binding.recyclerView.adapter = GaugeKeyAdapter(context,blocks.get(position-1).content?.meterLegend?.items!!)
                }else{
                    // Removing the adapter empties a list that a reused holder may still show from
                    // another block.
                    holder.binding.label2.visibility=View.GONE
                    holder.binding.recyclerView.adapter = null
                }

                // Sections are cleared before any are added so that a reused holder does not stack
                // this block's sections on top of an earlier block's.
                holder.binding.divider2.clearSections()
                if(blocks[position-1].content?.meter!=null){
                    // With an empty sectionsList, the width, ticks, tick labels and needle are
                    // left untouched, but the meter's pre-title and title below are still set.
                    if(!blocks[position-1].content?.meter!!.sectionsList.isEmpty()){
                        holder.binding.divider2.addSections(blocks[position-1].content?.meter!!.sectionsList)
                        holder.binding.divider2.setSpeedometerWidth(45f)
                        holder.binding.divider2.setTicks(blocks[position-1].content?.meter!!.divisions)
                        // the gauge works in percent; tick labels are scaled back to the meter's range
                        var lebelFract = blocks[position-1].content?.meter!!.maxval / 100
                        // The callback scales each tick from percent back to meter units and drops
                        // the fraction. For example, with maxval 200 lebelFract is 2, so tick 25
                        // prints "50". The inner lambda is called at once by the trailing (), and
                        // its SpannableString is the callback's result. The font is loaded from
                        // assets on every call and spans the whole label.
                        holder.binding.divider2.setOnPrintTickLabel { tickPosition, tick ->
                            {
                                var fract = tick.toFloat() * lebelFract
                                val typeface = Typeface.createFromAsset(context.assets, "fonts/SF_UI_Display_Semibold_Cyrillic.otf")
                                var spannableString = SpannableString(fract.toInt().toString())
                                spannableString.setSpan(
                                    CustomTypefaceSpan("", typeface), 0, fract.toInt().toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                spannableString

                            }()
                        }




                        // Converts the meter's value to percent for the needle: value 150 with
                        // lebelFract 2 gives 75.
                        val percent: Float = (blocks[position-1].content?.meter!!.value / lebelFract).toFloat()
                        holder.binding.divider2.setSpeedAt(percent)
                    }
                    // Meter pre-title and title are set whenever meter is non-null, even when it
                    // has no sections.
                    holder.binding.label7.setText(blocks[position-1].content?.meter!!.preTitle)
                    holder.binding.label8.setText(blocks[position-1].content?.meter!!.title)
                }

                // Card positions run from 1 to blocks.size, so only the last card shows the
                // divider; with 3 blocks that is position 3. Both states are set because holders
                // are reused.
                if(position == this.blocks.size){
                    holder.binding.divider.visibility = View.VISIBLE
                }else{
                    holder.binding.divider.visibility = View.GONE
                }



            }catch (e:Exception){
                e.printStackTrace()
            }


        }else if(holder is SimpleCardViewHolder){
            // Follows the metered steps with different label ids and curve drawable, and with no
            // legend or gauge. The icon load here has no inner try, so an exception from it goes
            // to the outer catch and skips the rest of this card.
            try {

                if(blocks[position-1].content?.title!=null){
                    holder.binding.label5.setText(blocks[position-1].content?.title)
                }
                if(blocks[position-1].content?.iconTitle!=null){


                    val sharedPreferences =context.getSharedPreferences(
                        "LoginPref", Context.MODE_PRIVATE
                    )
                    val editorKey = sharedPreferences.edit()
                    if(sharedPreferences.getBoolean("nightmode",false)){
                        Glide.with(context)
                            .load(blocks[position-1].content?.iconTitle)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(holder.binding.avatar)
                    }else{
                        Glide.with(context)
                            .load(blocks[position-1].content?.iconTitle)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .error(R.drawable.ic_image_placeholder)
                            .into(holder.binding.avatar)
                    }


                }

                try {
                    // Same two-color rule as metered cards: exactly two colorScheme entries are
                    // required, and the drawable is mutated so the shared resource is not
                    // recolored.
                    if(blocks[position-1].content?.colorScheme!=null && blocks[position-1].content?.colorScheme!!.isNotEmpty()
                        && blocks[position-1].content?.colorScheme!!.size==2){
                        var colors = listOf(Color.parseColor(blocks[position-1].content?.colorScheme!![0]),
                            Color.parseColor(blocks[position-1].content?.colorScheme!![1])).toIntArray()
                        val gd = ContextCompat.getDrawable(context,R.drawable.skv_summary_simple_title_gradient_purple) as GradientDrawable
                        gd.mutate()
                        gd.colors=colors
                        holder.binding.layout1.background = gd
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

                try {
                    // Tints the simple curve background with SRC_ATOP, keeping its shape. Mutating
                    // keeps the color on this card only.
                    if(blocks[position-1].content?.color!=null){
                        val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.skv_summary_curve_bg)
                        drawable?.mutate()
                        drawable?.setColorFilter(
                            PorterDuffColorFilter(
                                Color.parseColor(blocks[position-1].content?.color),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                        holder.binding.layout5.background = drawable
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }


                // Same fixed ring setup as metered cards, applied on every bind before the colors
                // and progress.
                holder.binding.progressRing.setAnimated(false)
                holder.binding.progressRing.setProgressWidth(20)
                holder.binding.progressRing.setBaseWidth(20)

                try {
                    if(blocks[position-1].content?.color!=null){
                        holder.binding.progressRing.setColors(Color.parseColor(blocks[position-1].content?.color),ContextCompat.getColor(context,R.color.skv_summary_progress_base_color))
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

                if(blocks[position-1].content?.progress!=null){

                    val progress = blocks[position-1].content?.progress
                    var progressMax = 100
                    if(blocks[position-1].content!=null){
                        progressMax = blocks[position-1].content?.maxval!!

                    }

                    try {
                        // Same rounding as metered cards: progress 45.5 with maxval 50 gives 46 *
                        // 100 / 50 = 92. A zero maxval throws ArithmeticException, which is caught
                        // here and printed.
                        val computedProgress = (Math.round(progress!!.toDouble())*100/progressMax).toInt()
                        holder.binding.progressRing.setProgress(computedProgress)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }


                }
                // The progress text, pre-title, level title and description go to this layout's
                // own labels (label4, label3, label1, label2). Null values leave earlier text in
                // place.
                if(blocks[position-1].content?.progressText!=null){
                    holder.binding.label4.setText(blocks[position-1].content?.progressText)
                }
                if(blocks[position-1].content!=null && blocks[position-1].content?.preTitle!=null && !blocks[position-1].content?.preTitle!!.isBlank()){
                    holder.binding.label3.visibility=View.VISIBLE
                    if(blocks[position-1].content?.preTitle!=null){
                        holder.binding.label3.setText(blocks[position-1].content?.preTitle)
                    }
                }else{
                    holder.binding.label3.visibility=View.GONE
                }
                if(blocks[position-1].content?.levelTitle!=null){
                    holder.binding.label1.setText(blocks[position-1].content?.levelTitle)
                }
                if(blocks[position-1].content?.description!=null){
                    holder.binding.label2.setText(blocks[position-1].content?.description)
                }

                // Only the last card, at position blocks.size, shows the divider.
                if(position == this.blocks.size){
                    holder.binding.divider.visibility = View.VISIBLE
                }else{
                    holder.binding.divider.visibility = View.GONE
                }


            }catch (e:Exception){
                e.printStackTrace()
            }


        }
    }

    /**
     * For view types 0, 1 and 2, inflates the layout without a parent and collects each required
     * child by id into a binding. Any other type, including -1 from getItemViewType, gets the
     * fallback holder at the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {



        if(viewType==0){
            val view = LayoutInflater.from(context).inflate(R.layout.skv_recycler_item_summary_details, null, false)
            // id of the view being looked up, reported if it is missing
            var missingId = R.id.cv_summary_details
            // missingId is updated before each lookup. A null result leaves run through
            // return@run, and the throw after the block reports the id that failed. Because run is
            // inline, the return inside it leaves onCreateViewHolder itself, so the throw is
            // reached only when a view is missing. For example, if tv_level is absent, the message
            // names that resource.
            run {
                val detailsCard = ViewBindings.findChildViewById<CardView>(view, R.id.cv_summary_details) ?: return@run
                missingId = R.id.iv_medal
                val medalImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_medal) ?: return@run
                missingId = R.id.rl_badge_layout
                val badgeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_badge_layout) ?: return@run
                missingId = R.id.rl_skv_summary_seek_arc
                val seekArcLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_skv_summary_seek_arc) ?: return@run
                missingId = R.id.seekarc_overall_score
                val seekArc = ViewBindings.findChildViewById<QuaraLixSeekArc>(view, R.id.seekarc_overall_score) ?: return@run
                missingId = R.id.tv_level
                val levelText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_level) ?: return@run
                missingId = R.id.tv_level_heading
                val levelHeadingText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_level_heading) ?: return@run
                missingId = R.id.tv_overall_score
                val overallScoreText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_overall_score) ?: return@run
                missingId = R.id.tv_overall_score_heading
                val overallScoreHeadingText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_overall_score_heading) ?: return@run
                missingId = R.id.tv_progress_desc
                val progressDescText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_progress_desc) ?: return@run
                // The arguments must follow CardBinding2's constructor order. The inflated root
                // must be a RelativeLayout, or the cast throws ClassCastException.
                val binding = CardBinding2(view as RelativeLayout, detailsCard, medalImage, badgeLayout, seekArcLayout,
                    seekArc, levelText, levelHeadingText, overallScoreText, overallScoreHeadingText, progressDescText)
                return DetailsViewHolder(binding)
            }
            // getResourceName turns the numeric id into its "package:type/entry" name for the
            // message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        }else if(viewType == 1){
            val view = LayoutInflater.from(context).inflate(R.layout.skv_recycler_item_summary_simple_card, null, false)
            // id of the view being looked up, reported if it is missing
            var missingId = R.id.cipb_simple_item_progress
            // Same lookup pattern for the simple card. Each later lookup reassigns missingId, so
            // the reported id is always the one that just returned null.
            run {
                val progressBar = ViewBindings.findChildViewById<CircularIndicatorProgressBar>(view, R.id.cipb_simple_item_progress) ?: return@run
                missingId = R.id.cv_simple_item_details
                val detailsCard = ViewBindings.findChildViewById<CardView>(view, R.id.cv_simple_item_details) ?: return@run
                missingId = R.id.cv_simple_item_top_card
                val topCard = ViewBindings.findChildViewById<CardView>(view, R.id.cv_simple_item_top_card) ?: return@run
                missingId = R.id.iv_simple_item_title_img
                val titleImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_simple_item_title_img) ?: return@run
                missingId = R.id.margin
                val margin = ViewBindings.findChildViewById<View>(view, R.id.margin) ?: return@run
                missingId = R.id.rl_gradient_bg_layout
                val gradientLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_gradient_bg_layout) ?: return@run
                missingId = R.id.rl_main_cv
                val mainLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_main_cv) ?: return@run
                missingId = R.id.rl_progress_bar_layout
                val progressBarLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_progress_bar_layout) ?: return@run
                missingId = R.id.rl_simple_item_analysis_layout
                val analysisLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_simple_item_analysis_layout) ?: return@run
                missingId = R.id.rl_simple_item_main_card
                val mainCardLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_simple_item_main_card) ?: return@run
                missingId = R.id.rl_top_cv
                val topLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_top_cv) ?: return@run
                missingId = R.id.tv_simple_item_level
                val levelText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_simple_item_level) ?: return@run
                missingId = R.id.tv_simple_item_level_analysis
                val levelAnalysisText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_simple_item_level_analysis) ?: return@run
                missingId = R.id.tv_simple_item_level_heading
                val levelHeadingText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_simple_item_level_heading) ?: return@run
                missingId = R.id.tv_simple_item_progress_text
                val progressText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_simple_item_progress_text) ?: return@run
                missingId = R.id.tv_simple_item_title_text
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_simple_item_title_text) ?: return@run
                // The arguments must follow ProgressDashboardBinding's constructor order. The root
                // is cast to RelativeLayout as for the header.
                val binding = ProgressDashboardBinding(view as RelativeLayout, progressBar, detailsCard, topCard, titleImage,
                    margin, gradientLayout, mainLayout, progressBarLayout, analysisLayout, mainCardLayout, topLayout,
                    levelText, levelAnalysisText, levelHeadingText, progressText, titleText)
                return SimpleCardViewHolder(binding)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        }else if(viewType == 2){
            val view = LayoutInflater.from(context).inflate(R.layout.skv_recycler_item_summary_metered_card, null, false)
            // id of the view being looked up, reported if it is missing
            var missingId = R.id.cipb_metered_item_progress
            // Same lookup pattern for the metered card, which needs more views, including the
            // legend list and the gauge.
            run {
                val progressBar = ViewBindings.findChildViewById<CircularIndicatorProgressBar>(view, R.id.cipb_metered_item_progress) ?: return@run
                missingId = R.id.cv_metered_item_details
                val detailsCard = ViewBindings.findChildViewById<CardView>(view, R.id.cv_metered_item_details) ?: return@run
                missingId = R.id.cv_metered_item_top_card
                val topCard = ViewBindings.findChildViewById<CardView>(view, R.id.cv_metered_item_top_card) ?: return@run
                missingId = R.id.iv_metered_item_title_img
                val titleImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_metered_item_title_img) ?: return@run
                missingId = R.id.margin
                val margin = ViewBindings.findChildViewById<View>(view, R.id.margin) ?: return@run
                missingId = R.id.rl_divider_layout
                val dividerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_divider_layout) ?: return@run
                missingId = R.id.rl_gradient_bg_layout
                val gradientLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_gradient_bg_layout) ?: return@run
                missingId = R.id.rl_guage_key_layout
                val gaugeKeyLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_guage_key_layout) ?: return@run
                missingId = R.id.rl_main_cv
                val mainLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_main_cv) ?: return@run
                missingId = R.id.rl_meter
                val meterLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_meter) ?: return@run
                missingId = R.id.rl_metered_item_analysis_layout
                val analysisLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_metered_item_analysis_layout) ?: return@run
                missingId = R.id.rl_metered_item_bottom_layer
                val bottomLayer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_metered_item_bottom_layer) ?: return@run
                missingId = R.id.rl_metered_item_main_card
                val mainCardLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_metered_item_main_card) ?: return@run
                missingId = R.id.rl_metered_item_top_layer
                val topLayer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_metered_item_top_layer) ?: return@run
                missingId = R.id.rl_progress_bar_layout
                val progressBarLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_progress_bar_layout) ?: return@run
                missingId = R.id.rl_top_cv
                val topLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_top_cv) ?: return@run
                missingId = R.id.rv_metered_item_guage_key
                val gaugeKeyList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_metered_item_guage_key) ?: return@run
                missingId = R.id.speedView
                val speedView = ViewBindings.findChildViewById<SpeedView>(view, R.id.speedView) ?: return@run
                missingId = R.id.tv_metered_item_guage_key_title
                val gaugeKeyTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_metered_item_guage_key_title) ?: return@run
                missingId = R.id.tv_metered_item_level
                val levelText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_metered_item_level) ?: return@run
                missingId = R.id.tv_metered_item_level_analysis
                val levelAnalysisText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_metered_item_level_analysis) ?: return@run
                missingId = R.id.tv_metered_item_level_heading
                val levelHeadingText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_metered_item_level_heading) ?: return@run
                missingId = R.id.tv_metered_item_progress_text
                val progressText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_metered_item_progress_text) ?: return@run
                missingId = R.id.tv_metered_item_title_text
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_metered_item_title_text) ?: return@run
                missingId = R.id.tv_your_pace
                val paceText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_your_pace) ?: return@run
                missingId = R.id.tv_your_pace_type
                val paceTypeText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_your_pace_type) ?: return@run
                missingId = R.id.view_metered_item_vertical_divider
                val verticalDivider = ViewBindings.findChildViewById<View>(view, R.id.view_metered_item_vertical_divider) ?: return@run
                // The arguments must follow DashboardBinding's constructor order. This binding
                // exposes the gauge, legend list and labels that the metered bind branch uses.
                val binding = DashboardBinding(view as RelativeLayout, progressBar, detailsCard, topCard, titleImage,
                    margin, dividerLayout, gradientLayout, gaugeKeyLayout, mainLayout, meterLayout, analysisLayout,
                    bottomLayer, mainCardLayout, topLayer, progressBarLayout, topLayout, gaugeKeyList, speedView,
                    gaugeKeyTitle, levelText, levelAnalysisText, levelHeadingText, progressText, titleText,
                    paceText, paceTypeText, verticalDivider)
                return MeteredCardViewHolder(binding)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        }
        // Returned for view type -1 from an unrecognised blockType. onBindViewHolder has no branch
        // for this holder, so it shows the inflated layout unchanged.
        return RelativeViewHolder(FeedTempBinding.inflate(LayoutInflater.from(context)))

    }

    /**
     * Holder for the header row at position 0; it holds the CardBinding2 built for view type 0 and
     * uses its root as the item view.
     */
    class DetailsViewHolder(val binding: CardBinding2) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for "simple" blocks (view type 1), holding the ProgressDashboardBinding built in
     * onCreateViewHolder.
     */
    class SimpleCardViewHolder(val binding: ProgressDashboardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for "metered" blocks (view type 2), holding the DashboardBinding with the gauge and
     * legend views.
     */
    class MeteredCardViewHolder(val binding: DashboardBinding) : RecyclerView.ViewHolder(binding.root)
}

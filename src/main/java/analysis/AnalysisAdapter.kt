/*
 * Feeds a RecyclerView that shows a test analysis: one summary card, one image row, then text rows
 * built from the entries of analysis.tableList. getItemCount and getItemViewType decide the layout
 * at each position. onCreateViewHolder inflates the matching layout and wraps its child views in a
 * binding, and onBindViewHolder copies values from AnalysisBaseModel into them. The summary card
 * takes its text from summeryModel's six lists, with some parts styled by applyBoldSpan, while
 * text rows read table entries shifted by two positions. Bind errors are caught and logged, so a
 * malformed entry leaves a row partly filled instead of crashing.
 */
package analysis

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListUtils
import app.binding.RecyclerItemVideoLessonCardBinding
import app.binding.TableCardBinding
import app.binding.TextRowBinding
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.utils.CustomTypefaceSpan
import util.DateUtils

/**
 * analysis is read on every count and bind, so changes to it show only after the caller issues a
 * notify call.
 */
class AnalysisAdapter(val activity: Activity, val analysis: AnalysisBaseModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type constants. The value 0 is left for plain table rows, which getItemViewType returns
     * by default and onCreateViewHolder handles in its final else.
     */
    val viewTypeImage = 1
    val viewTypeTop = 2
    val viewTypeBold = 3


    // Summary card and image row come first, followed by one row per table entry
    override fun getItemCount(): Int {
        // With no summary the list is empty even when tableList has entries. A summary without
        // tableList also gives 0 items, so the summary card never appears alone.
        if(analysis == null || analysis.summeryModel == null){
            return  0
        }else{
            if (analysis.tableList != null) {
                // Example: five table entries give 7 items, with positions 0 and 1 for the card
                // and image and positions 2 to 6 for the entries.
                return analysis.tableList!!.size + 2
            }
        }

        return 0
    }

    /**
     * Positions 0 and 1 are fixed, and every other position is a table row.
     */
    override fun getItemViewType(position: Int): Int {
        if(position == 0){
            return viewTypeTop
        }else if(position == 1){
            return viewTypeImage
        }else if(position == ListUtils.adjustedSize(analysis.tableList, 2, 1)) {
            return viewTypeBold
        }
        // Any other position yields 0, the plain row.
        return 0
    }

    /**
     * Picks what to fill by holder class rather than by position, so which layout a position
     * received is decided only in getItemViewType. Image holders match neither branch and stay as
     * inflated.
     */
    override fun onBindViewHolder(mainholder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (mainholder is BoldTextViewHolder || mainholder is TextViewHolder) {
                // Table rows are offset by the card and the image row: position 2 reads entry 0,
                // and position 6 reads entry 4.
                val tableList = analysis.tableList
                // Each entry is read at indices 0 to 6, so it needs at least seven items. Index 2
                // is shown after a slash, and the empty-string prefix turns any element type into
                // text. A shorter entry throws inside the try, and the later fields keep whatever
                // they showed before.
                if (tableList != null) {
                    // Plain rows and the closing bold row show their entry in the same places.
                    val binding = if (mainholder is BoldTextViewHolder) mainholder.binding else (mainholder as TextViewHolder).binding
                    (binding.first as TextView).setText("" + tableList.get(position - 2).get(0))
                    (binding.second as TextView).setText("" + tableList.get(position - 2).get(1))
                    (binding.caption as TextView).setText("/" + tableList.get(position - 2).get(2))
                    (binding.third as TextView).setText("" + tableList.get(position - 2).get(3))
                    (binding.fourth as TextView).setText("" + tableList.get(position - 2).get(4))
                    (binding.icon as TextView).setText("" + tableList.get(position - 2).get(5))
                    (binding.label as TextView).setText("" + tableList.get(position - 2).get(6))
                }
            } else if (mainholder is TopViewHolder) {
                // These non-null assertions rely on getItemCount having returned items only when
                // summeryModel was present.
                val summeryModel = analysis!!.summeryModel!!
                // All six lists must exist, or the card is left unfilled. Their sizes are not
                // checked, so a list with fewer than three items throws, is caught below, and
                // stops the fill at that line.
                if (summeryModel.rightList != null && summeryModel.wrongList != null && summeryModel.scoreList != null && summeryModel.timeList != null && summeryModel.percentileList != null && summeryModel.accuracyList != null) {
                    val holder = mainholder
                    val binding = holder.binding
                    // The right, wrong, score and percentile lists each give a caption from items
                    // 0 and 1, with item 0 styled, and a value from item 2.
                    applyBoldSpan(binding.tvTotalCaption, analysis.summeryModel!!.rightList!!.get(0), " / "+analysis.summeryModel!!.rightList!!.get(1))
                    binding.tvTotalValue.setText(analysis.summeryModel!!.rightList!!.get(2))
                    applyBoldSpan(binding.tvValue1, analysis.summeryModel!!.wrongList!!.get(0), " / "+analysis.summeryModel!!.wrongList!!.get(1))
                    binding.tvValue2.setText("" + analysis.summeryModel!!.wrongList!!.get(2))
                    applyBoldSpan(binding.tvChapter, analysis.summeryModel!!.scoreList!!.get(0), " / "+analysis.summeryModel!!.scoreList!!.get(1))
                    binding.tvFaculty.setText("" + analysis.summeryModel!!.scoreList!!.get(2))
                    // The time and accuracy lists use only items 0 and 2, as plain text; item 1 is
                    // not read.
                    binding.tvSubject.setText("" + analysis.summeryModel!!.timeList!!.get(0))
                    binding.tvValue.setText("" + analysis.summeryModel!!.timeList!!.get(2))
                    binding.tvId.setText("" + analysis.summeryModel!!.accuracyList!!.get(0))
                    binding.tvNo.setText("" + analysis.summeryModel!!.accuracyList!!.get(2))
                    applyBoldSpan(binding.tvProduct, analysis.summeryModel!!.percentileList!!.get(0), " / "+analysis.summeryModel!!.percentileList!!.get(1))
                    binding.tvQty.setText("" + analysis.summeryModel!!.percentileList!!.get(2))
                }
            }
        }catch (e : Exception){
            // The exception is only logged, so a bad row or card keeps the text it already had and
            // the list keeps scrolling.
            e.printStackTrace()
        }

    }

    /**
     * Shows bold followed by regular in view, laying the medium font and the SummaryBold style
     * over the first bold.length characters. That range covers the bold part only if
     * DateUtils.join puts it at the start.
     */
    fun applyBoldSpan(view: TextView, bold:String, regular:String){
        val ss1: SpannableString
        ss1 = SpannableString(DateUtils.join(bold, regular))

        // The typeface is loaded from the app's assets on every call, so once per styled caption
        // per bind. A missing asset file throws, and the try in onBindViewHolder catches it.
        val boldTypeface = Typeface.createFromAsset(activity.assets, "fonts/SF-UI-Display_Medium_Cyrillic.otf")
        // EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the styling, while text
        // inserted at its start does not. Example: bold "12" gives a span over indices 0 to 2.
        ss1.setSpan(CustomTypefaceSpan("", boldTypeface), 0, bold.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // Whatever appearance the SummaryBold style defines applies over the same range as the
        // font span.
        ss1.setSpan(TextAppearanceSpan(activity, R.style.SummaryBold), 0, bold.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        view.text = ss1
    }

    /**
     * Builds each holder by hand: inflate a layout, look up each required child by ID, and pass
     * the children positionally to a binding constructor. The argument order must therefore follow
     * that constructor's parameters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == viewTypeTop) {

            // No parent is passed, so the root's layout_ attributes in the XML are not turned into
            // LayoutParams here, and RecyclerView supplies default ones when it adds the view.
            val rootView = LayoutInflater.from(activity).inflate(R.layout.topview_analysis, null, false)
            // Each lookup fails at creation time with the missing ID's resource name. A view of
            // another class under that ID fails the cast instead.
            val acc1 = ViewBindings.findChildViewById(rootView, R.id.acc1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.acc1))
            val acc3 = ViewBindings.findChildViewById(rootView, R.id.acc3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.acc3))
            val perc2 = ViewBindings.findChildViewById(rootView, R.id.perc2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.perc2))
            val perc3 = ViewBindings.findChildViewById(rootView, R.id.perc3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.perc3))
            val right2 = ViewBindings.findChildViewById(rootView, R.id.right2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.right2))
            val right3 = ViewBindings.findChildViewById(rootView, R.id.right3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.right3))
            val row1 = ViewBindings.findChildViewById(rootView, R.id.row1) as TableRow?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.row1))
            val row2 = ViewBindings.findChildViewById(rootView, R.id.row2) as TableRow?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.row2))
            val row3 = ViewBindings.findChildViewById(rootView, R.id.row3) as TableRow?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.row3))
            val row4 = ViewBindings.findChildViewById(rootView, R.id.row4) as TableRow?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.row4))
            val score2 = ViewBindings.findChildViewById(rootView, R.id.score2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.score2))
            val score3 = ViewBindings.findChildViewById(rootView, R.id.score3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.score3))
            val time1 = ViewBindings.findChildViewById(rootView, R.id.time1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.time1))
            val time3 = ViewBindings.findChildViewById(rootView, R.id.time3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.time3))
            val wrong2 = ViewBindings.findChildViewById(rootView, R.id.wrong2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.wrong2))
            val wrong3 = ViewBindings.findChildViewById(rootView, R.id.wrong3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.wrong3))
             // The root must be a CardView, or the cast throws ClassCastException.
             return TopViewHolder(TableCardBinding(rootView as CardView, acc1, acc3, perc2, perc3, right2, right3, row1, row2, row3, row4, score2, score3, time1, time3, wrong2, wrong3))
        } else if (viewType == viewTypeImage) {
            // Image rows need six ImageViews, but this adapter never sets their content.
            val rootView = LayoutInflater.from(activity).inflate(R.layout.image_item_layout, null, false)
            val image1 = ViewBindings.findChildViewById(rootView, R.id.image1) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.image1))
            val image2 = ViewBindings.findChildViewById(rootView, R.id.image2) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.image2))
            val image3 = ViewBindings.findChildViewById(rootView, R.id.image3) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.image3))
            val image4 = ViewBindings.findChildViewById(rootView, R.id.image4) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.image4))
            val image5 = ViewBindings.findChildViewById(rootView, R.id.image5) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.image5))
            val image6 = ViewBindings.findChildViewById(rootView, R.id.image6) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.image6))

            return ImageViewHolder(RecyclerItemVideoLessonCardBinding(rootView as LinearLayout, image1, image2, image3, image4, image5, image6))
        }
        else if (viewType == viewTypeBold) {
            // Inflated for the single position chosen in getItemViewType. Because its view type
            // differs, RecyclerView recycles it separately from plain rows.
            val rootView = LayoutInflater.from(activity).inflate(R.layout.text_item_bold_layout, null, false)
            val text1 = ViewBindings.findChildViewById(rootView, R.id.text1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text1))
            val text2 = ViewBindings.findChildViewById(rootView, R.id.text2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text2))
            val text3 = ViewBindings.findChildViewById(rootView, R.id.text3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text3))
            val text4 = ViewBindings.findChildViewById(rootView, R.id.text4) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text4))
            val text5 = ViewBindings.findChildViewById(rootView, R.id.text5) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text5))
            val text6 = ViewBindings.findChildViewById(rootView, R.id.text6) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text6))
            val text7 = ViewBindings.findChildViewById(rootView, R.id.text7) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text7))

            // The bold and plain layouts reuse the same IDs, text1 to text7, and both are wrapped
            // in TextRowBinding.
            return BoldTextViewHolder(TextRowBinding(rootView as LinearLayout, text1, text2, text3, text4, text5, text6, text7))
        }
        else {
            // Reached for view type 0 and for any value not matched above.
            val rootView = LayoutInflater.from(activity).inflate(R.layout.text_item_layout, null, false)
            val text1 = ViewBindings.findChildViewById(rootView, R.id.text1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text1))
            val text2 = ViewBindings.findChildViewById(rootView, R.id.text2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text2))
            val text3 = ViewBindings.findChildViewById(rootView, R.id.text3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text3))
            val text4 = ViewBindings.findChildViewById(rootView, R.id.text4) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text4))
            val text5 = ViewBindings.findChildViewById(rootView, R.id.text5) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text5))
            val text6 = ViewBindings.findChildViewById(rootView, R.id.text6) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text6))
            val text7 = ViewBindings.findChildViewById(rootView, R.id.text7) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text7))

            return TextViewHolder(TextRowBinding(rootView as LinearLayout, text1, text2, text3, text4, text5, text6, text7))
        }
    }

    /**
     * Holds the plain row's binding, so onBindViewHolder can fill its fields without new lookups.
     */
    class TextViewHolder(val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Keeps the summary card binding for the views set in onBindViewHolder.
     */
    class TopViewHolder(val binding: TableCardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Uses the same binding type as TextViewHolder, so only the class tells bold rows apart in
     * onBindViewHolder's checks.
     */
    class BoldTextViewHolder(val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Only the root view is kept.
     */
    class ImageViewHolder(binding: RecyclerItemVideoLessonCardBinding) : RecyclerView.ViewHolder(binding.root)
}

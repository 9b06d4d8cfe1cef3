/*
 * Shows one progress bar per value inside a single graph row, each scaled against the shared
 * maximum. Bar 0 is drawn blue and bar 1 orange. Each switches to a highlighted variant when its
 * index equals highlightPosition, and binding the highlighted bar also opens an indicator popup
 * through DialogManager, anchored to the holder's anchor view. Tapping a bar reports the row and
 * bar index to the listener, which rebuilds this adapter with the tapped bar highlighted.
 */
package analytics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiItemBinding
import app.dialogs.DialogManager
import app.BarGraphSelectionListener
import ui.holders.SourceViewHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.IndicatorData

class IndicatorBarAdapter(
    private val context: Context,
    private val values: List<Double>,
    private val maxValue: Int,
    @JvmField val position: Int,
    private val highlightPosition: Int,
    @JvmField val listener: BarGraphSelectionListener,
    private val indicatorHeading: String,
    private val indicators: List<IndicatorData>,
    private val indicatorType: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * An empty value list yields no bars.
     */
    override fun getItemCount() = if(values.isNotEmpty()) values.size else 0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SourceViewHolder

        try {
            val progressBar = viewHolder.binding.llProgress as ProgressBar
            progressBar.max = maxValue
            // The Double is truncated, so 7.9 shows as 7 out of maxValue.
            progressBar.progress = values[position].toInt()
            if (position == highlightPosition) {
                if (position == 0) {
                    progressBar.progressDrawable =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.custom_progress_drawable_blue_gradient_highlight
                        )
                } else if (position == 1) {
                    progressBar.progressDrawable =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.custom_progress_drawable_orange_gradient_highlight
                        )
                }
                // The popup opens on every bind of the highlighted bar, so rebinding this row
                // shows it again.
                DialogManager.getInstance().showIndicatorPopup(
                    context,
                    viewHolder.binding.progressIndicatorAnchorView as View,
                    indicatorHeading,
                    indicators,
                    indicatorType
                )
            } else {
                // Indices above 1 get no drawable here and keep whatever the recycled bar already
                // had.
                if (position == 0) {
                    progressBar.progressDrawable =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.custom_progress_drawable_blue_gradient
                        )
                } else if (position == 1) {
                    progressBar.progressDrawable =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.custom_progress_drawable_orange_gradient
                        )
                }
            }
            viewHolder.binding.llProgress.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The class property position is the row index and must be qualified because
                    // the bind parameter of the same name shadows it. That bind parameter supplies
                    // the tapped bar's index.
                    listener.onSelectionChanged(this@IndicatorBarAdapter.position, position)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MultiItemBinding.inflateProgressBar(LayoutInflater.from(context))
        return SourceViewHolder(binding)
    }
}

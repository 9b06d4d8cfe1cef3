/*
 * Supplies a fixed wheel of 26 rows for playback speed, labelling only every fifth row from 0.5x
 * to 3x. Each row is inflated from row_podcast_wheel, and its single text view is looked up by id.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LabelledTextBinding
import app.holders.SecondaryBindingViewHolder
import `in`.quaralix.prep.R

class SpeedAdaptor : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder: SecondaryBindingViewHolder = viewHolder as SecondaryBindingViewHolder
        // The labels fit 0.5 + 0.1 × position, so position 5 is 1x and position 25 is 3x. All
        // other positions get an empty label so a recycled row drops its old one.
        when (position) {
            0 -> holder.binding.labelText.setText("0.5x")
            5 -> holder.binding.labelText.setText("1x")
            10 -> holder.binding.labelText.setText("1.5x")
            15 -> holder.binding.labelText.setText("2x")
            20 -> holder.binding.labelText.setText("2.5x")
            25 -> holder.binding.labelText.setText("3x")
            else -> {
                holder.binding.labelText.setText("")
            }
        }
    }

    override fun getItemCount(): Int {
        // 26 rows cover positions 0 to 25, so the last row carries the 3x label.
        return 26
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SecondaryBindingViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.row_podcast_wheel, parent, false
        )
        val wheelText = ViewBindings.findChildViewById<TextView>(view, R.id.wheeltxt)
        // A missing wheeltxt view aborts with a NullPointerException naming the id. Otherwise the
        // root is cast to LinearLayout for the binding.
        if (wheelText == null) {
            val resourceName = view.resources.getResourceName(R.id.wheeltxt)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding: LabelledTextBinding = LabelledTextBinding(view as LinearLayout, wheelText)
        return SecondaryBindingViewHolder(binding)
    }
}

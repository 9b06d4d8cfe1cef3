/*
 * Lists playback speeds as radio rows, checking only the row at selectedIndex and labelling each
 * with the speed plus "x". Rows are inflated and their radio button and label looked up by id, and
 * the holder is built only when both exist.
 */
package app.player

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.RadioOptionBinding
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R

class SpeedAdapter(var activity: Context?, var speeds: FloatArray?, var selectedIndex: Int) :
    RecyclerView.Adapter<SpeedViewHolder>() {

    init {
        LayoutInflater.from(activity)
    }

    override fun getItemCount(): Int {
        // A null speeds array gives an empty list; bind then never runs.
        return if (speeds == null) 0 else speeds!!.size
    }

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        holder.binding.radioButton.isLongClickable = false
        // Set on every bind because a recycled row may still be checked from its previous
        // position.
        holder.binding.radioButton.isChecked = selectedIndex == position;
        // A speed of 1.5f is shown as "1.5x".
        holder.binding.labelText.text = speeds!![position].toString() + "x";
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        // Inflated with no parent, so layout parameters on the layout's root element are not
        // applied.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_exo_speed, null, false)
        // Id of the first child view that could not be found
        var missingId = R.id.bind_cat_row_radio_btn
        val radio = ViewBindings.findChildViewById(view, R.id.bind_cat_row_radio_btn) as AppCompatRadioButton?
        if (radio != null) {
            missingId = R.id.bind_cat_row_radio_txt
            val label = ViewBindings.findChildViewById(view, R.id.bind_cat_row_radio_txt) as TextView?
            if (label != null) {
                return SpeedViewHolder(RadioOptionBinding(view as LinearLayout, radio, label))
            }
        }
        // Reached when either lookup fails; the message carries the resource name of the id still
        // in missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

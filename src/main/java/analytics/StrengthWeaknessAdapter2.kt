/*
 * Lists one panel per key of groupedData. Each panel has a coloured header, a divider and a
 * horizontal nested list of that key's StrengthWeaknessData. The key is written into the panel's
 * emptyText view and then read back to fetch its list, so that view's text acts as the lookup key.
 * The colour comes from the key name: "very strong", "strong", "very weak" and "weak" match
 * regardless of case, and any other key falls back to other_weak_strong.
 */
package analytics

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.StrengthWeaknessData
import ui.holders.VideoViewHolder
import app.binding.RecyclerPanelBinding
import androidx.viewbinding.ViewBindings

class StrengthWeaknessAdapter2 (
        var context: Context?,
        sectionName: String?,
        internal var groupedData: Map<String, List<StrengthWeaknessData>>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Triggered when the view holder has to be created for strength/weakness items
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.row_strenght_weakness, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.baselayout
        // The lookups run in order: baselayout, baseview, recycler_strength_view,
        // txt_sv_item_title. missingId advances after each one is found, so the exception names
        // the first absent view.
        val headerLayout = ViewBindings.findChildViewById(view, R.id.baselayout) as LinearLayout?
        if (headerLayout != null) {
            missingId = R.id.baseview
            val divider = ViewBindings.findChildViewById<View>(view, R.id.baseview)
            if (divider != null) {
                missingId = R.id.recycler_strength_view
                val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_strength_view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.txt_sv_item_title
                    val emptyText = ViewBindings.findChildViewById(view, R.id.txt_sv_item_title) as TextView?
                    if (emptyText != null) {
                        // The root is cast to RelativeLayout, so the layout's root element must be
                        // one.
                        return VideoViewHolder(RecyclerPanelBinding(view as RelativeLayout, headerLayout, divider, recyclerView, emptyText))
                    }
                }
            }
        }
        // Only reached when a required child is absent; its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Triggered when the view holder of strenghth weakness panel is to bind the views with data
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left untouched.
        if (holder is VideoViewHolder) {

            val binding = holder.binding
            // Position indexes the map's key iteration order, so position 2 shows the third key.
            binding.emptyText.text = groupedData!!.keys.toTypedArray()[position]

            // Orientation 0 is LinearLayoutManager.HORIZONTAL. A new manager and adapter are set
            // on every bind, so a recycled panel shows the current key's list.
            binding.recyclerView.layoutManager = LinearLayoutManager(context!!, 0, false)
            val keys = binding.emptyText.text.toString()
            // The text was just set from a key, so this lookup finds that key's list.
            val dataList = groupedData!![keys]
            // The nested adapter receives the context, the key's list and the key name itself.
            binding.recyclerView.adapter = StrengthWeaknessAdapter(context!!, dataList, groupedData!!.keys.toTypedArray()[position])
            try{
                // Both backgrounds must be GradientDrawable. Otherwise the cast throws, the empty
                // catch swallows it, and none of the colouring below is applied.
                val headerBackground  = binding.headerLayout.background as GradientDrawable
                val dividerBackground = binding.divider!!.background as GradientDrawable
                var color = R.color.other_weak_strong
                // Example: key "Very Strong" lowercases to "very strong" and picks
                // green_very_strong. "Moderate" matches no branch and keeps other_weak_strong.
                if(groupedData!!.keys.toTypedArray()[position].lowercase() == "very strong"){
                    color = R.color.green_very_strong
                }else if(groupedData!!.keys.toTypedArray()[position].lowercase() == "strong"){
                    color = R.color.green_strong
                }else if(groupedData!!.keys.toTypedArray()[position].lowercase() == "very weak"){
                    color = R.color.red_very_weak
                }else if(groupedData!!.keys.toTypedArray()[position].lowercase() == "weak"){
                    color = R.color.red_weak
                }
                // The header gets a 3-pixel stroke in the chosen colour over a card_background
                // fill. The divider below is both filled and stroked in that colour.
                headerBackground.setStroke(3, androidx.core.content.ContextCompat.getColor(context!!, color))
                headerBackground.setColor(androidx.core.content.ContextCompat.getColor(context!!, R.color.card_background))

                dividerBackground.setStroke(3, androidx.core.content.ContextCompat.getColor(context!!, color))
                dividerBackground.setColor(androidx.core.content.ContextCompat.getColor(context!!, color))
                // The title text takes the same colour as the stroke.
                binding.emptyText.setTextColor(androidx.core.content.ContextCompat.getColor(context!!, color))
            }catch (e: Exception){}
        }
    }


    /**
     * Triggered when an item is to be counted in the list
     *
     * @return Integer value of Item count
     */
    override fun getItemCount(): Int {
        // One panel per key. groupedData must be non-null when RecyclerView asks for the count.
        return groupedData!!.size
    }

}

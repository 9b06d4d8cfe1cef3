/*
 * Shows a list of feature strings, one row per entry in pointers, in a layout with an icon and a
 * text view. onCreateViewHolder checks that both views exist and wraps them in TextRootBinding.
 * onBindViewHolder only sets the text, so the icon stays as the layout defines it.
 */
package app.mideza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextRootBinding
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R

class SkvFeatureAdapter(
    val context: Context,
    val pointers: List<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class FeatureViewHolder(val binding: TextRootBinding) : RecyclerView.ViewHolder(binding.content)

    override fun getItemCount(): Int {
        return pointers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Smart-casts the holder; only FeatureViewHolder is ever created here. Rebinding replaces
        // the text and leaves the icon untouched.
        holder as FeatureViewHolder

        (holder.binding.second as AppCompatTextView).text = pointers[position]
    }

    /**
     * Each required child is checked by ID first; a missing one throws NullPointerException with
     * the resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.skv_course_feature_list, null, false)

        val id = R.id.iv_feature_icon
        if (ViewBindings.findChildViewById<android.view.View>(view, id) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }

        val ivFeatureIcon = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_feature_icon) as AppCompatImageView

        val id1 = R.id.tv_feature
        if (ViewBindings.findChildViewById<android.view.View>(view, id1) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id1)}")
        }

        val tvFeature = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_feature) as AppCompatTextView

        // The cast requires the inflated root to be a RelativeLayout.
        val rootView = view as RelativeLayout

        val binding = TextRootBinding(rootView,ivFeatureIcon,tvFeature,2)
        return FeatureViewHolder(binding)
    }
}

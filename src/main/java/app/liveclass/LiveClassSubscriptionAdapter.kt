/*
 * Binds a possibly null list of LiveClassSubscriptionDesc entries to rows that each show a
 * Glide-loaded icon and an HTML-formatted title. onCreateViewHolder builds an IconTextBinding2
 * from the inflated row and wraps it in an IconTextItemHolder. onBindViewHolder casts the holder
 * back to that type before filling it. Night mode is read from shared preferences on every bind,
 * and it only changes which placeholder drawable shows while the icon loads or after the load
 * fails.
 */
package app.liveclass

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter2.IconTextItemHolder
import app.binding.IconTextBinding2
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.LiveClassSubscriptionDesc

class LiveClassSubscriptionAdapter(val context: Context, val list: List<LiveClassSubscriptionDesc?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list and an empty list both give zero rows, so the !! on list in onBindViewHolder
        // is reached only when rows exist.
        return if (list.isNullOrEmpty()) 0 else list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order = holder as IconTextItemHolder
        // A null entry at this position throws on !! and is caught below, and the recycled row
        // keeps whatever it showed before.
        try {
            val prefs = context.getSharedPreferences(
                "LoginPref", Context.MODE_PRIVATE
            )
            val editor = prefs.edit()
            if (prefs.getBoolean("nightmode", false) == true) {
                Glide.with(context).load(list!![position]!!.decIcon)
                    .error(R.drawable.ic_image_placeholder_night)
                    .placeholder(R.drawable.ic_image_placeholder_night)
                    .into(order.binding.ivStepToSimilarItem)
            } else {
                Glide.with(context).load(list!![position]!!.decIcon)
                    .error(R.drawable.ic_image_placeholder).placeholder(R.drawable.ic_image_placeholder)
                    .into(order.binding.ivStepToSimilarItem)
            }
            // On API 24 and up, FROM_HTML_MODE_LEGACY keeps the same parsing as the
            // single-argument form. A null descTitle skips setText, so the old text stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                list!![position]!!.descTitle?.let { order.binding.tvStepToSimilarItem.setText(Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)) };
            } else {
                list!![position]!!.descTitle?.let {   order.binding.tvStepToSimilarItem.setText(Html.fromHtml(it)) };

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.recycler_item_liveclass_subscrbtion_row_text, null, false)
        // missingId always names the lookup about to run, so the exception below reports the first
        // child that was absent.
        var missingId = R.id.iv_txt_image_info
        val iconView: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.iv_txt_image_info)
        if (iconView != null) {
            missingId = R.id.tv_txt_subscription_info
            val labelText: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_txt_subscription_info)
            if (labelText != null) {
                val binding: IconTextBinding2 = IconTextBinding2(view as LinearLayout, iconView, labelText)
                return IconTextItemHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

}

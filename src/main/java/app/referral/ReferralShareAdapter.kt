/*
 * Lists referral share targets in a RecyclerView, one row per item holding an image URI at index 0
 * and an action value at index 1. onCreateViewHolder builds the row binding from
 * referral_share_list, and onBindViewHolder loads the image with Glide and wires a
 * MultiActionClickListener for rows that have a second value. Items can be swapped directly
 * through the public items field.
 */
package app.referral

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.DualLinearBinding
import app.liveclass.MultiActionClickListener
import app.listitems.ListItemViewHolder

import com.bumptech.glide.Glide

import `in`.quaralix.prep.R

class ReferralShareAdapter(private val mContext: Context, @JvmField val activity: Activity,
                                    @JvmField var items: List<List<String>>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        // A null or empty items list gives no rows.
        return if (items != null && !items!!.isEmpty()) items!!.size else 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ListItemViewHolder

        // The click listener is cleared first; any exception while binding is printed and the row
        // keeps whatever else it already showed. This includes an item with fewer than two strings.
        viewHolder.binding.root.setOnClickListener(null)
        viewHolder.binding.root.isClickable = false
        try {

            // Glide loads the URI into the icon asynchronously and shows the placeholder drawable
            // until it arrives.
            if (items!![position][0] != null) {
                val mRequestBuilder = Glide.with(mContext)
                        .load(Uri.parse(items!![holder.adapterPosition][0])).placeholder(R.drawable.ic_image_placeholder)
                mRequestBuilder.into(viewHolder.binding.ivBackButton)
            }
            if (items!![position][1] != null) {
                // Only rows whose second value is present become clickable; the listener receives
                // this adapter, the holder and the action code 2.
                viewHolder.binding.root.setOnClickListener(MultiActionClickListener(this, holder, 2))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {

        // Inflating with the RecyclerView as parent resolves the root's layout_ attributes against it.
        val linearLayout = LayoutInflater.from(mContext).inflate(R.layout.referral_share_list, viewGroup, false) as LinearLayout
        // A layout without share_app_icon fails here with the missing resource name rather than
        // when binding later.
        val iconView = ViewBindings.findChildViewById<ImageView>(linearLayout, R.id.share_app_icon)
                ?: throw NullPointerException("Missing required view with ID: " + linearLayout.resources.getResourceName(R.id.share_app_icon))
        // The inflated layout fills both layout slots of the binding, with the icon found above as
        // its image view.
        return ListItemViewHolder(DualLinearBinding(linearLayout, linearLayout, iconView))
    }
}

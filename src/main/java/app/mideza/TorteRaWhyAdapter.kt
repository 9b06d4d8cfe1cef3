/*
 * Shows "why" rows, each with an icon, a title and a subtitle taken from TorteRaContentItemModel.
 * The icon's source is picked in one of three ways: a drawable name resolved through
 * getIdentifier, any other non-null value loaded by Glide as a bitmap, or a cleared image when the
 * icon is null. In both loading cases the placeholder follows the "nightmode" flag in "LoginPref".
 * onCreateViewHolder inflates recycler_item_skv_why_vertex, checks three child views and builds
 * ImageTextBinding, passing the root view twice. A null items list gives zero rows.
 */
package app.mideza

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentItemModel

class TorteRaWhyAdapter(

    var context: Context,
    var items: List<TorteRaContentItemModel>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * binding.root is the inflated RelativeLayout.
     */
    class WhyViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Everything inside the try is guarded, and any exception is only printed, so a failure
     * part-way leaves the later views showing the recycled row's old content.
     */
    override fun onBindViewHolder(uncastedHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = uncastedHolder as WhyViewHolder

        try {

            // A null icon matches neither loading branch below, so the image view is cleared
            // instead.
            val imageUrl = items?.get(position)?.icon


            // Icons named "ic_..." are local drawable resources, anything else is loaded as a URL
            if (imageUrl?.startsWith("ic_") == true) {



                // The preferences are read on each bind; a missing "nightmode" key counts as
                // false.
                val sp: SharedPreferences = context.getSharedPreferences(
                    "LoginPref", Context.MODE_PRIVATE
                )
                sp.edit()
                if (!sp.getBoolean("nightmode", false)){

                    // getIdentifier turns a name such as "ic_star" into that drawable's resource
                    // ID, or into 0 if no such drawable exists. This branch sets no error
                    // drawable. dontAnimate and dontTransform show the image without a crossfade
                    // or scaling transformation.
                    Glide.with(context)
                        .load(context.resources.getIdentifier(imageUrl,"drawable",context.packageName))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .dontAnimate()
                        .dontTransform()
                        .into(holder.binding.image)
                } else {
                    Glide.with(context)
                        .load(context.resources.getIdentifier(imageUrl,"drawable",context.packageName))
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .dontAnimate()
                        .dontTransform()
                        .into(holder.binding.image)
                }

            } else if (imageUrl != null) {
                val sp: SharedPreferences = context.getSharedPreferences(
                    "LoginPref", Context.MODE_PRIVATE
                )
                sp.edit()
                if (!sp.getBoolean("nightmode", false)){

                    // asBitmap decodes the result as a single static bitmap. Unlike the drawable
                    // branch, this one also sets an error drawable for failed loads.
                    Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .dontAnimate()
                        .dontTransform()
                        .into(holder.binding.image)
                } else {
                    Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .dontAnimate()
                        .dontTransform()
                        .into(holder.binding.image)
                }
            } else {
                // Clearing cancels any pending Glide request for this view, so a load started for
                // the holder's earlier item can't arrive later and overwrite the empty image.
                Glide.with(context).clear(holder.binding.image)
                holder.binding.image.setImageDrawable(null)
            }


            // The text is set after the image, so an exception in the image step leaves the title
            // and subtitle from the previous binding.
            val title = items?.get(position)?.title
            holder.binding.titleText.text = title

            val subTitle = items?.get(position)?.subtitle
            holder.binding.subtitleText.text = subTitle


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Each required child is checked by ID, and a missing one throws NullPointerException naming
     * the resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view =
            LayoutInflater.from(context).inflate(R.layout.recycler_item_skv_why_vertex, null, false)

        val id = R.id.iv_image
        if (ViewBindings.findChildViewById<android.view.View>(view, id) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }

        val ivImage = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_image) as AppCompatImageView

        // rlTop is the inflated root itself, so the layout's root has to be a RelativeLayout for
        // this cast to succeed.
        val rlTop = view as RelativeLayout

        val id1 = R.id.tv_main_text
        if (ViewBindings.findChildViewById<android.view.View>(view, id1) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id1)}")
        }

        val tvMainText = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_main_text) as AppCompatTextView

        val id2 = R.id.tv_sub_text
        if (ViewBindings.findChildViewById<android.view.View>(view, id2) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
        }

        val tvSubText = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_sub_text) as AppCompatTextView

        val rootView = view

        // The same root view is passed both as the binding's root and as rlTop.
        val binding = ImageTextBinding(rootView,ivImage,rlTop,tvMainText,tvSubText)
                return WhyViewHolder(binding)


    }

}

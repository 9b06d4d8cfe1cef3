/*
 * Renders demo cards for TorteRaContentItemModel items. Each card gets three text fields, a
 * thumbnail loaded with Glide, a CTA button label, and click listeners on the button and the card
 * panel. The thumbnail's placeholder and error images are picked from the "nightmode" flag in the
 * "LoginPref" shared preferences on every bind. onCreateViewHolder inflates
 * recycler_item_skv_watch_demo, checks that eight child views exist and builds ProfileCardBinding2
 * from them. DemoViewHolder records the button's layout text before any bind, so that rows without
 * a CTA title can be restored to it.
 */
package app.mideza

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CtaClickListener
import app.adapter.click.ItemClickListener2
import app.binding.ProfileCardBinding2
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentItemModel

/**
 * Binds TorteRaContentItemModel rows to the watch-demo card. A null items list shows as an
 * empty list.
 */
class TorteRaDemoAdapter(
    var context: Context, var items: List<TorteRaContentItemModel>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * Captured when the holder is built, while the button still shows the layout's text. Holders
     * are recycled, so without this value a previous item's CTA label would stay on a row whose
     * item has none.
     */
    class DemoViewHolder(val binding: ProfileCardBinding2) : RecyclerView.ViewHolder(binding.root) {
        val defaultCtaText: CharSequence? = binding.actionButton.text
    }




    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The model-to-view mapping is title to subtitleText, subtitle to messageText and description
     * to titleText. Null values leave the TextView empty.
     */
    override fun onBindViewHolder(uncastedHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = uncastedHolder as DemoViewHolder


        // If a step inside the try throws, the exception is printed. Fields set before that step
        // keep their new values, and later ones keep what the recycled view held.
        try {
            val title = items?.get(position)?.title
            holder.binding.subtitleText.text = title

            val subTitle = items?.get(position)?.subtitle
            holder.binding.messageText.text = subTitle
            val description = items?.get(position)?.description
            holder.binding.titleText.text = description



            val imageUrl = items?.get(position)?.thumbnail


            // Night mode uses the dark placeholder images
            val sp: SharedPreferences = context.getSharedPreferences(
                "LoginPref", Context.MODE_PRIVATE
            )
            sp.edit()
            // The flag defaults to false when the key is absent, so day placeholders are used
            // until night mode is stored.
            if (!sp.getBoolean("nightmode", false)){

                // The placeholder shows while the thumbnail loads, and the error drawable replaces
                // it if the load fails.
                Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .into(holder.binding.closeIcon)
            } else {
                Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_image_placeholder_night)
                    .error(R.drawable.ic_image_placeholder_night)
                    .into(holder.binding.closeIcon)
            }

            // getItemCount is 0 for a null list, so binding only runs once items is set. A null
            // CTA title restores the button to the layout's text.
            if(items!!.get(position)?.ctaButton?.title!=null) {
                holder.binding.actionButton.text = items?.get(position)?.ctaButton?.title
            } else {
                holder.binding.actionButton.text = holder.defaultCtaText
            }



            // Listeners are replaced on each bind with the current position, so a recycled holder
            // reports the position it was last bound to. CtaClickListener receives this adapter
            // and that position.
            holder.binding.actionButton.setOnClickListener(CtaClickListener(this, position, 2))



            // Taps on the card panel go to ItemClickListener2, built with the same adapter and
            // position as the CTA listener.
            holder.binding.contentPanel.setOnClickListener(ItemClickListener2(this, position, 2))


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Each of the eight required child views is looked up by ID. A missing one throws
     * NullPointerException naming the resource, so the layout and this code must agree on all IDs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_skv_watch_demo, null, false)

        val id = R.id.btn_details
        if (ViewBindings.findChildViewById<android.view.View>(view, id) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }

        val btnDetails = ViewBindings.findChildViewById<android.view.View>(view, R.id.btn_details) as AppCompatButton

        val id1 = R.id.iv_background_demo
        if (ViewBindings.findChildViewById<android.view.View>(view, id1) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id1)}")
        }

        val ivBackgroundDemo = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_background_demo) as AppCompatImageView

        val id2 = R.id.iv_skv_demo_play_button
        if (ViewBindings.findChildViewById<android.view.View>(view, id2) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
        }

        val ivSkvDemoPlayButton = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_skv_demo_play_button) as AppCompatImageView

        val id3 = R.id.ll_parent
        if (ViewBindings.findChildViewById<android.view.View>(view, id3) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")
        }

        val llParent = ViewBindings.findChildViewById<android.view.View>(view, R.id.ll_parent) as LinearLayout

        val id4 = R.id.rl_top_part
        if (ViewBindings.findChildViewById<android.view.View>(view, id4) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id4)}")
        }

        val rlTopPart = ViewBindings.findChildViewById<android.view.View>(view, R.id.rl_top_part) as RelativeLayout

        val id5 = R.id.tv_faculty
        if (ViewBindings.findChildViewById<android.view.View>(view, id5) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id5)}")
        }

        val tvFaculty = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_faculty) as AppCompatTextView

        val id6 = R.id.tv_main_txt
        if (ViewBindings.findChildViewById<android.view.View>(view, id6) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id6)}")
        }

        val tvMainTxt = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_main_txt) as AppCompatTextView

        val id7 = R.id.tv_sub_txt
        if (ViewBindings.findChildViewById<android.view.View>(view, id7) == null){
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id7)}")
        }

        val tvSubTxt = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_sub_txt ) as AppCompatTextView

        // The layout's root has to be a RelativeLayout, or this cast throws ClassCastException.
        val rootView = view as RelativeLayout

        val binding = ProfileCardBinding2(rootView,btnDetails,ivBackgroundDemo,ivSkvDemoPlayButton,llParent,rlTopPart,tvFaculty,tvMainTxt,tvSubTxt,)

        return DemoViewHolder(binding)

    }
}

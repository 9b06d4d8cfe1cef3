/*
 * Shows banners from a list of string maps. The "name" key goes into a text view, and the "img"
 * key is loaded either as a drawable name starting with "ic_" or as a URL. onCreateViewHolder
 * builds a DateCellBinding over the row layout and wraps it in a HeadingHolder. onBindViewHolder
 * fills the binding and sets a type 0 MockBannerClickListener on dateContainer, which turns the
 * whole item map into navigation JSON. Placeholders follow the nightmode flag in the LoginPref
 * preferences.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.adapter.HeadingHolder
import app.binding.DateCellBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import androidx.viewbinding.ViewBindings

// Adapter to display mock banner list
class MockBannerAdapter(
    val context: Context,
    val items: List<Map<String, String>>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    // Return item count
    override fun getItemCount(): Int {
        // A null list and an empty list both give 0 rows, so onBindViewHolder is not called for
        // them.
        return if (!items.isNullOrEmpty()) items.size else 0
    }


    // Inflate the row layout and bind its views; a missing view fails with its resource name
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // The view is inflated against the parent without attaching, so the root's layout_
        // attributes from the XML are applied.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.recycler_item_mock_banner_row, parent, false)

        // missingId is advanced before each lookup so the exception below names the first view
        // that is absent. For example, if tv_name_text is missing, the message names that id.
        var missingId = R.id.iv_name_image
        val nameImage = ViewBindings.findChildViewById(view, R.id.iv_name_image) as AppCompatImageView?
        if (nameImage != null) {
            // The root must be a RelativeLayout; it fills both the first and the third binding
            // arguments.
            val layout = view as RelativeLayout
            missingId = R.id.tv_name_text
            val nameText = ViewBindings.findChildViewById(view, R.id.tv_name_text) as AppCompatTextView?
            if (nameText != null) {
                // onBindViewHolder casts binding.IconElement to AppCompatImageView and monthNameText
                // to AppCompatTextView. The values passed here have to satisfy those casts.
                val binding = DateCellBinding(layout, nameImage, layout, nameText, 2)
                return HeadingHolder(binding)
            }
        }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    // Bind data to ViewHolder
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // The cast is outside the try, so a holder of another type throws to RecyclerView.
        val viewHolder = holder as HeadingHolder

        // A missing "name" or "img" key only skips that step, while an exception here stops the
        // rest of the bind, including setting the click listener.
        try {

            // Set banner name
            items!![position]["name"]?.let {

                (viewHolder.binding.monthNameText as AppCompatTextView).text = it
            }


            // Load banner image
            items[position]["img"]?.let { img ->

                when {

                    // Local drawable image
                    img.startsWith("ic_") -> {

                        val sharedPreferences = context.getSharedPreferences(
                            "LoginPref",
                            Context.MODE_PRIVATE
                        )
                        sharedPreferences.edit()

                        val nightMode = sharedPreferences.getBoolean(
                            "nightmode",
                            false
                        )

                        // Resolves the drawable by name, giving 0 when no drawable has that name.
                        val drawableId = context.resources.getIdentifier(
                            img,
                            "drawable",
                            context.packageName
                        )

                        // Local drawables are centre-cropped and shown without animation; network
                        // images below use neither option.
                        if (nightMode) {

                            Glide.with(context)
                                .load(drawableId)
                                .placeholder(R.drawable.ic_placeholder_square_night)
                                .centerCrop()
                                .dontAnimate()
                                .into(viewHolder.binding.IconElement as AppCompatImageView)

                        } else {

                            Glide.with(context)
                                .load(drawableId)
                                .placeholder(R.drawable.ic_placeholder_square)
                                .centerCrop()
                                .dontAnimate()
                                .into(viewHolder.binding.IconElement as AppCompatImageView)
                        }
                    }


                    // Network image
                    else -> {

                        val sharedPreferences = context.getSharedPreferences(
                            "LoginPref",
                            Context.MODE_PRIVATE
                        )
                        sharedPreferences.edit()

                        // Defaults to false, so the day placeholder is used when the flag was
                        // never stored.
                        val nightMode = sharedPreferences.getBoolean(
                            "nightmode",
                            false
                        )

                        if (nightMode) {

                            Glide.with(context).asDrawable().load(img)
                                .placeholder(R.drawable.ic_placeholder_square_night)
                                .into(viewHolder.binding.IconElement as AppCompatImageView)

                        } else {

                            Glide.with(context).asDrawable().load(img)
                                .placeholder(R.drawable.ic_placeholder_square)
                                .into(viewHolder.binding.IconElement as AppCompatImageView)
                        }
                    }
                }
            }


            // Banner click listener
            viewHolder.binding.dateContainer.setOnClickListener(
                MockBannerClickListener(this, position, 0)
            )

        } catch (e: Exception) {

            // Errors are only printed, so a row can appear with the views that were set before the
            // failure.
            e.printStackTrace()
        }
    }

}

/*
 * Shows rows where each item is a list holding a title, a session text and an icon reference at
 * positions 0, 1 and 2. onCreateViewHolder inflates the row layout, finds its four child views and
 * wraps them in a CardItemBinding2 inside a ListHolder. onBindViewHolder fills those views and
 * attaches the click listeners. The icon is treated as a drawable name when it starts with "ic_"
 * and as a URL otherwise, and its placeholder depends on the nightmode flag in the LoginPref
 * preferences.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.adapter.ListHolder
import app.binding.CardItemBinding2
import app.datelist.ItemClickListener
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import androidx.viewbinding.ViewBindings

// This adapter displays live class subjects
class LiveSubjectAdapter(
    val context: Context,
    val items: List<Any>?,
    var callback: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    // Total number of subjects
    override fun getItemCount(): Int = if (!items.isNullOrEmpty()) items.size else 0


    // Inflate the row layout and bind its views; a missing view fails with its resource name
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // The view is inflated against the parent without attaching, so the root's layout_
        // attributes from the XML are applied.
        val view = LayoutInflater.from(context).inflate(
            R.layout.recycler_item_live_row_subject_list,
            parent,
            false
        )
        // The layout root must be a CardView or this cast throws; the same view fills the first
        // two binding arguments.
        val cardView = view as CardView

        // missingId is advanced before each lookup so that, when a lookup returns null, the
        // exception after the nested checks names that view. For example, if tv_header is absent,
        // the code falls out with missingId equal to R.id.tv_header.
        var missingId = R.id.iv_item_image
        val itemImage = ViewBindings.findChildViewById(view, R.id.iv_item_image) as AppCompatImageView?
        if (itemImage != null) {
            missingId = R.id.iv_readmore_less
            val readMoreImage = ViewBindings.findChildViewById(view, R.id.iv_readmore_less) as AppCompatImageView?
            if (readMoreImage != null) {
                missingId = R.id.tv_header
                val headerText = ViewBindings.findChildViewById(view, R.id.tv_header) as AppCompatTextView?
                if (headerText != null) {
                    missingId = R.id.tv_session_text
                    val sessionText = ViewBindings.findChildViewById(view, R.id.tv_session_text) as AppCompatTextView?
                    if (sessionText != null) {
                        // Reached only when all four lookups returned a view.
                        val binding = CardItemBinding2(
                            cardView,
                            cardView,
                            itemImage,
                            readMoreImage,
                            headerText,
                            sessionText
                        )
                        return ListHolder(binding)
                    }
                }
            }
        }

        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    // Bind data to UI
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast sits outside the try, so a holder of another type throws to RecyclerView
        // instead of being printed.
        val listHolder = holder as ListHolder

        try {

            // Each item must be a List with at least three entries. For example, with a two-entry
            // item the title and text are set, then itemData[2] throws, and the icon and all click
            // listeners stay unbound.
            val itemData = items!![position] as List<*>


            // Subject title
            (itemData[0] as String?)?.let {

                listHolder.binding.titleText.text = it

            }


            // Session text
            (itemData[1] as String?)?.let {

                listHolder.binding.descText.text = it

            }


            // Load subject icon
            (itemData[2] as String?)?.let { iconPath ->

                // Drawable icon (local resource)
                if (iconPath.startsWith("ic_")) {

                    val sharedPreferences =
                        context.getSharedPreferences(
                            "LoginPref",
                            Context.MODE_PRIVATE
                        )
                    sharedPreferences.edit()

                    // Defaults to false, so the day placeholder is used when the flag was never
                    // stored.
                    val nightMode =
                        sharedPreferences.getBoolean(
                            "nightmode",
                            false
                        )

                    // getIdentifier looks the drawable up by name and returns 0 when none has that
                    // name.
                    val iconRes =
                        context.resources.getIdentifier(
                            iconPath,
                            "drawable",
                            context.packageName
                        )

                    if (nightMode) {

                        Glide.with(context)
                            .load(iconRes)
                            .placeholder(R.drawable.ic_placeholder_square_night)
                            .into(
                                listHolder.binding.iconView
                            )

                    } else {

                        Glide.with(context)
                            .load(iconRes)
                            .placeholder(R.drawable.ic_placeholder_square)
                            .into(
                                listHolder.binding.iconView
                            )
                    }

                }

                // URL image (network)
                else {

                    val sharedPreferences =
                        context.getSharedPreferences(
                            "LoginPref",
                            Context.MODE_PRIVATE
                        )
                    sharedPreferences.edit()

                    val nightMode =
                        sharedPreferences.getBoolean(
                            "nightmode",
                            false
                        )

                    // Any string not starting with "ic_" reaches this branch and is given to Glide
                    // as a URL or path.
                    if (nightMode) {

                        val requestBuilder = Glide.with(context).asDrawable().load(iconPath)
                        requestBuilder
                            .placeholder(R.drawable.ic_placeholder_square_night)
                            .into(
                                listHolder.binding.iconView
                            )

                    } else {

                        val requestBuilder = Glide.with(context).asDrawable().load(iconPath)
                        requestBuilder
                            .placeholder(R.drawable.ic_placeholder_square)
                            .into(
                                listHolder.binding.iconView
                            )

                    }

                }

            }


            // Row click handlers
            listHolder.binding.thumbView.setOnClickListener(
                RowClickListener(this, position, 0)
            )


            // thumbView gets RowClickListener type 0 and innerCard gets CtaClickListener type 0.
            // Both cast this adapter back and send item[0] and the position to callback as
            // LiveDetailSelectedCategory.
            listHolder.binding.descText.setOnClickListener(
                ItemClickListener(this, position, 1)
            )


            // Listeners are created on every bind and capture the position at bind time, so a
            // click reports the position from the row's last bind.
            listHolder.binding.innerCard.setOnClickListener(
                CtaClickListener(this, position, 0)
            )

        } catch (ex: Exception) {

            // A failure stops binding of the remaining views for this row and is only printed.
            ex.printStackTrace()

        }

    }

}

/*
 * Shows home items in a RecyclerView as image tiles with optional top and bottom captions. Holders
 * are built by hand: onCreateViewHolder looks up each required child of the inflated layout and
 * wraps them in a ShapedImageItemBinding. onBindViewHolder loads the item's image with Glide, then
 * sets the two captions and a shadow drawable according to which captions are present.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.home.holder.PlainBindingHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import app.binding.ShapedImageItemBinding

class ShotsAdapter(
    @JvmField val context: Context,
    @JvmField val fragmentName: String,
    @JvmField val items: List<HomeTabItemData>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent view, so nothing is attached here; RecyclerView adds the view
        // itself later.
        val view = LayoutInflater.from(context).inflate(R.layout.home_dynamic_item, null, false)
        // missingId always holds the id about to be looked up, so the exception below names the
        // first absent child. For example, if dynamicIV is found but dynamicTv is not, the message
        // names dynamicTv.
        var missingId = R.id.dynamicIV
        val shapedImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.dynamicIV)
        if (shapedImage != null) {
            missingId = R.id.dynamicTv
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dynamicTv)
            if (titleText != null) {
                missingId = R.id.dynamicTvTwo
                val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dynamicTvTwo)
                if (subtitleText != null) {
                    missingId = R.id.view
                    val shadowView = ViewBindings.findChildViewById<View>(view, R.id.view)
                    if (shadowView != null) {
                        // Reached only when all four children exist; the root must also be a
                        // RelativeLayout or the cast throws.
                        val binding = ShapedImageItemBinding(
                            view as RelativeLayout,
                            shapedImage,
                            titleText,
                            subtitleText,
                            shadowView,
                        )
                        return PlainBindingHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int {
        // Null and empty lists both give zero rows.
        return if (items != null && items.isNotEmpty()) {
            items.size
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as PlainBindingHolder).binding
        // Any failure while binding is printed, and the holder keeps whatever it showed before.
        try {
            val requestOptions: RequestOptions = RequestOptions().centerCrop()
            Glide.with(context)
                .load(items?.get(position)?.shotsImage)
                .placeholder(R.drawable.ic_image_placeholder)
                .into(binding.shapedImage)

            // Null and empty captions count alike through ?.isNotEmpty() == true. Each branch sets
            // both texts and the background, because holders are recycled and a field left unset
            // would keep the previous item's content. For example, with only shortsTestOne
            // present, the subtitle is blanked and the top shadow is used.
            if (items!![position].shortsTestOne?.isNotEmpty() == true && items[position].shortsTestTwo?.isNotEmpty() == true) {
                binding.titleText.text = items[position].shortsTestOne
                binding.subtitleText.text = items[position].shortsTestTwo
                binding.dividerView.background =
                    ContextCompat.getDrawable(context, R.drawable.image_shadow)
            } else {
                if (items[position].shortsTestOne?.isNotEmpty() == true) {
                    binding.titleText.text = items[position].shortsTestOne
                    binding.subtitleText.text = ""
                    binding.dividerView.background =
                        ContextCompat.getDrawable(context, R.drawable.image_shadow_top)
                } else if (items[position].shortsTestTwo?.isNotEmpty() == true) {
                    binding.subtitleText.text = items[position].shortsTestTwo
                    binding.titleText.text = ""
                    binding.dividerView.background =
                        ContextCompat.getDrawable(context, R.drawable.image_shadow_bottom)
                } else {
                    binding.titleText.text = ""
                    binding.subtitleText.text = ""
                    binding.dividerView.background =
                        ContextCompat.getDrawable(context, R.drawable.image_shadow_empty)
                }
            }
            // Setting a listener, even an empty one, makes the image clickable, so the image takes
            // taps itself.
            binding.shapedImage.setOnClickListener {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

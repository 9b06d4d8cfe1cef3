/*
 * Renders one bank's exams as cards, each showing two text fields and an image loaded with Glide.
 * Each exam row is a list of strings: index 0 fills secondaryText, index 2 fills primaryText, and
 * index 1 is the image source passed to Glide. The placeholder drawable is chosen from the
 * "nightmode" flag stored in the "LoginPref" shared preferences. A card tap calls clickListener
 * with the row index and the parent bank's position, so the listener can find the exam in its own
 * nested data. View holders are built by looking up each required child of list_item_exams by id,
 * and the build fails with an exception naming the first one absent.
 */
package dk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import veldevel.holders.SecondItemViewHolder
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import app.binding.CardSummaryBinding

class ExamsAdapter (
    private val mContext: Context,
    @JvmField val clickListener: OnItemClickListener,
    @JvmField val position: Int,
    private val exams: ArrayList<ArrayList<String>>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives (exam index within this adapter, bank position) in that order.
     */
    interface OnItemClickListener {
        fun onItemClick(index: Int,position: Int)
    }

    override fun getItemCount(): Int {
        return exams.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        holder as SecondItemViewHolder
        try {
            holder.binding.secondaryText.text =(exams[index])[0]
            holder.binding.primaryText.text =(exams[index])[2]
            val sp = mContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val session = sp.edit()


            val nightModeDefault = false
            // A missing preference reads as false, so the day placeholder is used by default.
            val isNightMode = sp.getBoolean("nightmode", nightModeDefault)


            if (!isNightMode) {
                Glide.with(mContext).load((exams[index])[1])
                    .placeholder(R.drawable.ic_image_placeholder).into(holder.binding.iconImage)
            } else {
                Glide.with(mContext).load((exams[index])[1])
                    .placeholder(R.drawable.ic_image_placeholder_night)
                    .into(holder.binding.iconImage)
            }

            // index is captured at bind time, and position is this adapter's bank index rather
            // than anything from the holder.
            holder.binding.secondCard.setOnClickListener { clickListener.onItemClick(index, position) }
        } catch (e: Exception) {
            // Any failure binding a row, such as a row with fewer than three strings, is only
            // logged, so that card can keep stale or empty content.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val v = LayoutInflater.from(mContext).inflate(R.layout.list_item_exams, null,false)
        var missingId = R.id.base_top
        val baseTop = ViewBindings.findChildViewById(v, R.id.base_top) as TableRow?
        if (baseTop != null) {
            // The root view doubles as the card and is passed twice to the binding.
            val card = v as CardView
            missingId = R.id.bind_exams_msg
            val msgText = ViewBindings.findChildViewById(v, R.id.bind_exams_msg) as TextView?
            if (msgText != null) {
                missingId = R.id.bind_exams_title
                val titleText = ViewBindings.findChildViewById(v, R.id.bind_exams_title) as TextView?
                if (titleText != null) {
                    missingId = R.id.test_image_view
                    val imageView = ViewBindings.findChildViewById(v, R.id.test_image_view) as ImageView?
                    if (imageView != null) {
                        return SecondItemViewHolder(
                            CardSummaryBinding(card, baseTop, card, msgText, titleText, imageView)
                        )
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}

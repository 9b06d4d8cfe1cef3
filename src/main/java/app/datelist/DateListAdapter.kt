/*
 * Binds a list of PostDateData to clickable cards, one per entry, each labelled with that entry's
 * nMonth. Rows are built by resolving four child views of date_list into a NewsDateItemBinding.
 * Binding colours each card from the "nightmode" flag in the "LoginPref" preferences, then loads a
 * fixed icon with Glide. Taps go to ItemClickListener with flag 0, which reads this adapter's
 * context, title, section and postDates when the tap happens, so those public properties decide
 * how a tap becomes an ArticlesActivity launch.
 */
package app.datelist

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsDateItemBinding
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.obviren.data.models.news.PostDateData

class DateListAdapter(
    postDatesList: ArrayList<PostDateData>,
    var context: Context?,
    var section: String?,
    var title: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable because ItemClickListener reads it on every click; getItemCount follows
     * its size.
     */
    var postDates = postDatesList

    class DateViewHolder(val binding: NewsDateItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val itemView = LayoutInflater.from(context).inflate(R.layout.date_list, null, false)
        // Each required child is looked up in turn; the first one missing is reported.
        var missingId = R.id.bind_iv_arrow
        val ivArrow = ViewBindings.findChildViewById(itemView, R.id.bind_iv_arrow) as ImageView?
        if (ivArrow != null) {
            missingId = R.id.bind_iv_image
            val ivImage = ViewBindings.findChildViewById(itemView, R.id.bind_iv_image) as ImageView?
            if (ivImage != null) {
                missingId = R.id.bind_tv_name
                val tvName = ViewBindings.findChildViewById(itemView, R.id.bind_tv_name) as TextView?
                if (tvName != null) {
                    missingId = R.id.cv_container
                    val cvContainer = ViewBindings.findChildViewById(itemView, R.id.cv_container) as CardView?
                    if (cvContainer != null) {
                        // The root is cast to RelativeLayout, so a layout whose root is another
                        // view type fails here with ClassCastException rather than with the
                        // missing-view error below.
                        return DateViewHolder(
                            NewsDateItemBinding(itemView as RelativeLayout, ivArrow, ivImage, tvName, cvContainer, 0)
                        )
                    }
                }
            }
        }
        /**
         * Reached only when a lookup returned null, so missingId names that view; for example, a
         * row lacking cv_container reports the full resource name of cv_container.
         */
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is DateViewHolder) {

            // context must be non-null by bind time; a null context throws NullPointerException
            // here.
            val sp = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)

            sp.edit()
            // A missing key reads as false, so rows default to the light scheme of dark text on a
            // white card.
            if (!sp.getBoolean("nightmode", false)) {
                (viewHolder.binding.tvName as TextView).setTextColor(Color.parseColor("#3D4645"))
                (viewHolder.binding.cvContainer as CardView).setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                (viewHolder.binding.ivArrow as ImageView).setColorFilter(
                    Color.parseColor("#3D4645"),
                    PorterDuff.Mode.SRC_ATOP);
            }
            else{
                (viewHolder.binding.tvName as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (viewHolder.binding.cvContainer as CardView).setCardBackgroundColor(Color.parseColor("#404040"))
                (viewHolder.binding.ivArrow as ImageView).setColorFilter(
                    Color.parseColor("#FFFFFF"),
                    PorterDuff.Mode.SRC_ATOP);
            }

            viewHolder.binding.tvName.text = postDates.get(position).nMonth
            // The position is fixed when the row is bound, so the listener later indexes postDates
            // with that value even if the list has changed since.
            viewHolder.itemView.setOnClickListener(ItemClickListener(this,position, 0))

            val sp1 = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sp1.edit()
            if (!sp1.getBoolean("nightmode", false)) {
                // Both branches load the same drawable; only the placeholder shown before it
                // appears depends on the night flag.
                Glide.with(context!!)
                    .load(R.drawable.ic_daily_notes)
                    .placeholder(R.drawable.ic_placeholder_square)
                    .into(viewHolder.binding.ivImage as ImageView)}
            else {
                Glide.with(context!!)
                    .load(R.drawable.ic_daily_notes)
                    .placeholder(R.drawable.ic_placeholder_square_night)
                    .into(viewHolder.binding.ivImage as ImageView)
            }

        }

    }

    override fun getItemCount(): Int {
        // An empty postDates gives zero rows, so no holder is created or bound.
        return postDates.size
    }

}

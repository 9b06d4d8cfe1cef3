/*
 * Shows the shared model's free daily tests as cards with a title, an optional subtitle and a
 * start button whose text and style depend on the row's value at index 3. Rows are read from
 * LargeDataHandler on each count and bind, and the button's click goes to a
 * SubscriptionClickListener built from the adapter, the row and 1.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerItemTabsTestHeaderItemBinding
import app.liveclass.SubscriptionClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class TestHeaderAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        val itemList = LargeDataHandler.getInstance()?.homeModel?.testsdailyfree;
        return if(!itemList.isNullOrEmpty()) itemList.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as TestViewHolder
        val item = LargeDataHandler.getInstance()?.homeModel?.testsdailyfree?.get(position)

        holder.binding.tvFtbItemTitle.text = item?.get(0)?.toString()

        val subTitle = item?.get(1)?.toString()

        // Blank or missing subtitles are hidden with GONE so they take no space; the VISIBLE
        // branch is needed because a recycled holder may have been hidden earlier.
        if (subTitle.isNullOrBlank()) {
            holder.binding.tvFtbItemSubTitle.visibility = View.GONE
        } else {
            holder.binding.tvFtbItemSubTitle.visibility = View.VISIBLE
            holder.binding.tvFtbItemSubTitle.text = subTitle
        }

        val solutionStatus = item?.get(3)

        holder.binding.btnFtbStart.apply {
            // Index 3 must hold a Double; null or another type makes the cast throw, and this
            // method has no try. The value is truncated, so 0.0 or 0.9 shows "Start Test" while
            // 1.0 shows "Solutions".
            if ((solutionStatus as Double).toInt() == 0) {
                text = "Start Test"
                setBackgroundResource(R.drawable.rounded_green_button)
                setTextColor(this@TestHeaderAdapter.context.resources.getColor(R.color.const_white))
            } else {
                text = "Solutions"
                setBackgroundResource(R.drawable.round_green_boader_button)
                setTextColor(this@TestHeaderAdapter.context.resources.getColor(R.color.border_green))

            }
        }

        holder.binding.btnFtbStart.setOnClickListener(
            SubscriptionClickListener(this, item, 1)
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecyclerItemTabsTestHeaderItemBinding.inflate(LayoutInflater.from(context))
        return TestViewHolder(binding)
    }

    class TestViewHolder(val binding: RecyclerItemTabsTestHeaderItemBinding): RecyclerView.ViewHolder(binding.root)

}

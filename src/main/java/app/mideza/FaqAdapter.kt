/*
 * Turns each entry of a list of lists into an FAQ row, with element 0 in subtitleText and element
 * 1 in titleText. onCreateViewHolder inflates the row layout and wraps its child views in a
 * CardRowBinding, and throws if any of them is absent. onBindViewHolder fills the texts, picks the
 * subtitle colour and attaches the card's click listener. getItemCount gives zero rows for a null
 * or empty list. Items are read on every bind, so after replacing them RecyclerView only redraws
 * once it is notified.
 */
package app.mideza

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardRowBinding
import app.obviren.news.NewsFaqClickListener
import `in`.quaralix.prep.R
import androidx.viewbinding.ViewBindings

class FaqAdapter(
    var context: Context,
    var items: List<List<Any>>?
) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    class FaqViewHolder(val binding: CardRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_skv_faq, null, false)
        // Binds the row's views; the first missing one is reported by its resource name
        var missingId = R.id.cv_parent
        val card = ViewBindings.findChildViewById<CardView>(view, R.id.cv_parent)
        if (card != null) {
            missingId = R.id.iv_plus_minus
            val plusMinus = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_plus_minus)
            if (plusMinus != null) {
                missingId = R.id.rl_faq_plus
                val faqPlus = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_faq_plus)
                if (faqPlus != null) {
                    // The cast runs only after the first three lookups succeed. If the layout root
                    // is not a RelativeLayout, it throws ClassCastException instead of the
                    // missing-view message. root is passed twice to the binding.
                    val root = view as RelativeLayout
                    missingId = R.id.tv_faq_answer
                    val answer = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_faq_answer)
                    if (answer != null) {
                        missingId = R.id.tv_faq_question
                        val question = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_faq_question)
                        if (question != null) {
                            missingId = R.id.view
                            val divider = ViewBindings.findChildViewById<View>(view, R.id.view)
                            if (divider != null) {
                                return FaqViewHolder(
                                    CardRowBinding(root, card, plusMinus, faqPlus, root, answer, question, divider)
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val viewHolder = holder
        try {
            // A null list leaves the texts untouched, but the colour and listener below still run.
            // A position past the end throws and is caught below, which skips both.
            val item = items?.get(position)
            if (item != null) {
                // An entry with fewer than two elements sets only the subtitle and then fails on
                // index 1. The colour and click listener are then not applied to that row.
                viewHolder.binding.subtitleText.text = item[0].toString()
                viewHolder.binding.titleText.text = item[1].toString()
            }
            // Nothing here changes titleText visibility, so the colour follows whatever visibility
            // the recycled row already carries.
            if (viewHolder.binding.titleText.visibility == View.VISIBLE) {
                viewHolder.binding.subtitleText.setTextColor(context.resources.getColor(R.color.skill_answer_faq))
            } else {
                viewHolder.binding.subtitleText.setTextColor(context.resources.getColor(R.color.skill_faq_icons))
            }

            viewHolder.binding.card.setOnClickListener(NewsFaqClickListener(viewHolder, this, 2))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        val items = items
        return if (items != null && items.isNotEmpty()) items.size else 0
    }
}

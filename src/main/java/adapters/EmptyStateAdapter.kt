/*
 * A RecyclerView adapter that always reports zero items, so the list shows no rows; its holder
 * factory inflates an empty-view binding with no parent.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.holder.BoundHolder
import app.binding.EmptyViewBinding2

class EmptyStateAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return 0
    }

    /**
     * Reached only if RecyclerView asks for a holder despite the zero count.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = EmptyViewBinding2.inflate(LayoutInflater.from(context))
        return BoundHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Nothing is bound; only the holder type is checked
        holder as BoundHolder
    }

}

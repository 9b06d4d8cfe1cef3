/*
 * Keeps a ProfileCardBinding3 and uses its rootLayout as the item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileCardBinding3

class TagHolder(val binding: ProfileCardBinding3) : RecyclerView.ViewHolder(binding.rootLayout)

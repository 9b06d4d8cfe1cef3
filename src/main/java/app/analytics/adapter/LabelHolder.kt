/*
 * Keeps a MockDescHeaderBinding; its rootView is cast to TextView, so any other root type throws.
 */
package app.analytics.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MockDescHeaderBinding

class LabelHolder(val binding: MockDescHeaderBinding) :
    RecyclerView.ViewHolder(binding.rootView as TextView)

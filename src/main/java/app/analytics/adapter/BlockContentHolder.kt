/*
 * Keeps an EdgeMockListBinding; construction throws ClassCastException unless its root is a
 * RelativeLayout.
 */
package app.analytics.adapter

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.EdgeMockListBinding

class BlockContentHolder(val binding: EdgeMockListBinding) :
    RecyclerView.ViewHolder(binding.root as RelativeLayout)

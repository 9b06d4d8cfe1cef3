/*
 * Keeps a RecyclerItemVideoLessonCardBinding; construction throws ClassCastException unless its
 * root is a RelativeLayout.
 */
package app.analytics.adapter

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerItemVideoLessonCardBinding

class TabHeaderHolder(val binding: RecyclerItemVideoLessonCardBinding) :
    RecyclerView.ViewHolder(binding.root as RelativeLayout)

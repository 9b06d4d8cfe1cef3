/*
 * Keeps a MockDescHeaderBinding; its rootView is cast to RelativeLayout, throwing
 * ClassCastException otherwise.
 */
package app.home.holder

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MockDescHeaderBinding

class CardLayoutHolder(val binding: MockDescHeaderBinding) : RecyclerView.ViewHolder(binding.rootView as RelativeLayout)

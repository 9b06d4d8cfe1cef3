/*
 * Keeps a ShapedImageItemBinding, using its rootView property as the item view.
 */
package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ShapedImageItemBinding

class PlainBindingHolder(val binding: ShapedImageItemBinding ): RecyclerView.ViewHolder(binding.rootView)

/*
 * ViewHolder that keeps an ExpandableCardBinding2 and uses its cardView as the item's root view.
 */
package app.ui.holders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExpandableCardBinding2

class PanelHolder(val panel: ExpandableCardBinding2, mActivity: Context) : RecyclerView.ViewHolder(panel.cardView)

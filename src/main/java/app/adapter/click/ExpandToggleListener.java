/*
 * Click handler that flips one ExpListAdapter row between expanded and collapsed. The row's
 * openClose flag in the adapter's item list holds the state, and the holder's arrow image and
 * child RecyclerView are set to match it.
 */
package app.adapter.click;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandToggleListener implements View.OnClickListener {
    public final ExpListAdapter owner;
    public final int position;
    public final ExpListAdapter.ViewHolder holder;

    public ExpandToggleListener(ExpListAdapter owner, int position, ExpListAdapter.ViewHolder holder) {
        super();
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    // Toggles the item between expanded and collapsed, updating the arrow and the child list
    @Override
    public final void onClick(View v) {
        // position was captured when the listener was created. If the list changes without the row
        // being rebound, the toggle acts on whatever item now sits at that index.
        ExpListAdapter adapter = owner; int i = position;
        ExpListAdapter.ViewHolder viewHolder = holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // Only 0 counts as collapsed, and any other value is treated as expanded and reset to 0.
        // The flag is written to the item model before the view is changed.
        if (adapter.getItems().get(i).getOpenClose() == 0) {
            adapter.getItems().get(i).setOpenClose(1);
            ((AppCompatImageView) viewHolder.getBinding().firstView).setImageResource(R.drawable.ic_up_arrow_edge_new);
            ((RecyclerView) viewHolder.getBinding().fifthView).setVisibility(View.VISIBLE);
        } else {
            adapter.getItems().get(i).setOpenClose(0);
            ((AppCompatImageView) viewHolder.getBinding().firstView).setImageResource(R.drawable.ic_down_arrow_edge_new);
            ((RecyclerView) viewHolder.getBinding().fifthView).setVisibility(View.GONE);
        }
    }
}

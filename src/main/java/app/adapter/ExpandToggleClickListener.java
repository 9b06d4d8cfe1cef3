/*
 * Expands or collapses an FAQ row on click and tracks expanded rows in the adapter's collection of
 * position strings. Expanding shows the title text, sends the header height through the
 * onScrollParentView callback, flips the footer arrow and lifts the line limit on the subtitle.
 * Collapsing undoes each of these steps and clamps the subtitle to two lines ending in an
 * ellipsis.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import app.analytics.adapter.TopicHolder;
import kotlin.jvm.internal.Intrinsics;

import in.quaralix.prep.data.eventbus.ScrollParentView;

// FaqAdapter - expand/collapse item details + maxlines toggle
public final class ExpandToggleClickListener implements View.OnClickListener {

    public final FaqAdapter owner;
    public final int position;
    public final TopicHolder holder;

    public ExpandToggleClickListener(FaqAdapter owner, int position, TopicHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FaqAdapter adapter = this.owner;
        int i = this.position;
        TopicHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Expanded rows are stored as position strings. The check, add and remove all use
        // holder.getBindingAdapterPosition(), so they give the same value and the toggle can flip
        // back.
        if (!adapter.getExpandedPositions().contains(holder.getBindingAdapterPosition() + "")) {
            adapter.getExpandedPositions().add("" + holder.getBindingAdapterPosition());
            // 0 is View.VISIBLE.
            holder.getBinding().titleText.setVisibility(0);
            // The event carries the header's current pixel height, which is read at click time
            // after layout.
            adapter.getOnScrollParentView().invoke(new ScrollParentView(holder.getBinding().header.getHeight()));
            holder.getBinding().footer.setRotation(180.0f);
            holder.getBinding().subtitleText.setEllipsize(null);
            holder.getBinding().subtitleText.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        adapter.getExpandedPositions().remove("" + holder.getBindingAdapterPosition());
        // 8 is View.GONE, so the hidden title takes no space in the row.
        holder.getBinding().titleText.setVisibility(8);
        holder.getBinding().footer.setRotation(360.0f);
        holder.getBinding().subtitleText.setEllipsize(TextUtils.TruncateAt.END);
        // Two lines with an END ellipsis is the collapsed look that the expand branch removes by
        // setting null and Integer.MAX_VALUE.
        holder.getBinding().subtitleText.setMaxLines(2);
    }
}

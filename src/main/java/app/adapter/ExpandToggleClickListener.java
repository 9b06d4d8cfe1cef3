package app.adapter;

import android.text.TextUtils;
import android.view.View;

import app.analytics.adapter.TopicHolder;
import app.nullcheck.KotlinIntrinsics;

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
        KotlinIntrinsics.checkNotNullParameter(adapter, "this$0");
        KotlinIntrinsics.checkNotNullParameter(holder, "$holder");
        // Expanded rows are stored as position strings. The check uses the captured position while
        // add and remove use holder.g(), so both must give the same value for the toggle to flip
        // back.
        if (!adapter.expandedPositions.contains(i + "")) {
            adapter.expandedPositions.add("" + holder.g());
            // 0 is View.VISIBLE here, and 8 below is View.GONE.
            holder.binding.llDetails.setVisibility(0);
            // The height is read right after the visibility change, before a new layout pass.
            adapter.onScrollParentView.invoke(new ScrollParentView(holder.binding.clItem.getHeight()));
            holder.binding.ivArrow.setRotation(180.0f);
            holder.binding.tvTitle.setEllipsize(null);
            holder.binding.tvTitle.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        adapter.expandedPositions.remove("" + holder.g());
        holder.binding.llDetails.setVisibility(8);
        holder.binding.ivArrow.setRotation(360.0f);
        holder.binding.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        holder.binding.tvTitle.setMaxLines(2);
    }
}

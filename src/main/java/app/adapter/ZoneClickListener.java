/*
 * Handles row taps for three adapters, picked by kind. Kind 0 passes the calendar model at the row
 * to the adapter's onItemClick when that model is not null. Kind 1 passes the bare index to the
 * feed adapter's callback. Any other kind opens ListGridExpandActivity for the tapped home tab
 * item. Kind 0 works the same way as kind 0 of ListItemClickListener.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.HomeTabAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.feed.FeedAdapter;
import in.quaralix.prep.data.dto.edge.TodayAllClassModel;
import in.quaralix.prep.ui.component.viewall.ListGridExpandActivity;

/**
 * Click listener for grid rows and zone drill-in navigation; {@code kind} selects the adapter.
 */
public final class ZoneClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final int position;

    /**
     * owner must be a LiveClassCalendarAdapter for kind 0, a FeedAdapter for kind 1 and a
     * HomeTabAdapter for any other kind.
     */
    public ZoneClickListener(RecyclerView.Adapter adapter, int adapterPosition, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {

            // -------------------- LiveClassCalendarAdapter --------------------
            case 0: {
                LiveClassCalendarAdapter adapter = (LiveClassCalendarAdapter) owner;
                final int i = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // get(i) must be in range, since this branch has no catch. A null entry skips the
                // callback.
                TodayAllClassModel model = adapter.todayTestList.get(i);
                if (model != null) {
                    adapter.onItemClick.invoke(model);
                }
                break;
            }

            // -------------------- FeedAdapter --------------------
            case 1: {
                FeedAdapter adapter = (FeedAdapter) owner;
                final int i = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The feed callback receives only the index, not the item.
                adapter.onItemClick.invoke(i);
                break;
            }

            // -------------------- HomeTabAdapter --------------------
            default: {
                HomeTabAdapter adapter = (HomeTabAdapter) owner;
                final int i = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    Intent intent = new Intent(adapter.getContext(), ListGridExpandActivity.class);
                    // The extras are the item's type and heading, the adapter's zone heading and
                    // fragment name, and the row index. For example, tapping row 2 sends position
                    // 2.
                    intent.putExtra("type", adapter.getItems().get(i).getType());
                    intent.putExtra("zoneheading", adapter.getZoneHeading());
                    intent.putExtra("fragmentName", adapter.getFragmentName());
                    intent.putExtra("com.feed.titles", adapter.getItems().get(i).getHeading());
                    intent.putExtra("position", i);
                    adapter.getContext().startActivity(intent);
                } catch (Exception e) {
                    // Failures such as an out-of-range index are printed, and the activity is not
                    // started.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}

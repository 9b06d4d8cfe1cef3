/*
 * Click listener that dispatches on kind using two captured objects and a list position. Kind 0
 * selects and reports a date in a DateStripAdapter, kind 1 votes on a poll option, and any other
 * kind opens the see-all screen for a YouTube strip. The four-argument constructor takes field2,
 * field, position and kind in that order.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.viewall.YoutubeStripSeeAllActivity;

import app.discuss.ui.PollOptionsAdapter;
import app.obviren.news.DateStripAdapter;
import adapters.HomeTabAdapter;

import java.util.Date;
import java.util.List;

public final class PositionClickListener implements View.OnClickListener {
    public final Object field;
    public final Object field2;
    public final int kind;
    public final int position;

    public PositionClickListener(Object field2, Object field, int position, int kind) {
        this.kind = kind;
        this.field2 = field2;
        this.field = field;
        this.position = position;
    }

    /**
     * Fixes kind to 0 and stores the adapter in field2 and the date in field, matching the casts
     * in case 0.
     */
    public PositionClickListener(DateStripAdapter buttonCallback, int i, Date date) {
        this.kind = 0;
        this.field2 = buttonCallback;
        this.position = i;
        this.field = date;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DateStripAdapter buttonCallback = (DateStripAdapter) this.field2;
                Date date = (Date) this.field;
                // The selection is set before the callback receives the same position and date.
                buttonCallback.setSelectedPosition(this.position);
                buttonCallback.getOnDateClick().invoke(this.position, date, true);
                return;
            case 1:
                PollOptionsAdapter pollAdapter = (PollOptionsAdapter) this.field2;
                PollOptionsAdapter.PollOptionViewHolder holder = (PollOptionsAdapter.PollOptionViewHolder) this.field;
                RadioButton radioButton = (RadioButton) holder.getBinding().IconElement;
                pollAdapter.vote(radioButton, this.position);
                return;
            default:
                List items = (List) this.field2;
                HomeTabAdapter homeTabAdapter = (HomeTabAdapter) this.field;
                LargeDataHandler companion = LargeDataHandler.Companion.getInstance();
                if (companion != null) {
                    // The list reaches the next screen through the shared LargeDataHandler rather
                    // than the intent, which carries only the heading of the item at position.
                    // With no handler instance the list is skipped, but the activity still opens.
                    companion.setYoutubeStripList1(items);
                }
                homeTabAdapter.getContext().startActivity(new Intent(homeTabAdapter.getContext(), YoutubeStripSeeAllActivity.class).putExtra("header", homeTabAdapter.getItems().get(this.position).getHeading()));
                return;
        }
    }
}

/*
 * Handles a tap on a notification row. When the adapter has a callback, it records the row as
 * selected, paints it with the selected colour, and passes the row's index-3 value to the callback
 * as an integer string.
 */
package app.discuss.ui;

import android.view.View;
import android.widget.TableRow;

import in.quaralix.prep.R;

import java.util.ArrayList;

public class OptionClickListener2 implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;
    public final NotificationAdapter.NotificationViewHolder holder;
    public final Object item;

    public OptionClickListener2(NotificationAdapter adapter, int position, NotificationAdapter.NotificationViewHolder holder,Object item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item=item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback != null) {
            adapter.selectedRows.put("" + position, position);
            ((TableRow) holder.binding.showMoreIcon).setBackgroundColor(adapter.activity.getResources().getColor(R.color.gk_quiz_back_ground));
            ArrayList<Object> rowObject = (ArrayList) item;
            // Index 3 is parsed as a double and then truncated, so "42.0" and "42.9" both report
            // "42".
            int linkId = (int) Double.parseDouble(rowObject.get(3).toString());
            this.adapter.callback.onFailureReported(String.valueOf(linkId));
        }

    }
}

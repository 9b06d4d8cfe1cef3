/*
 * Routes a list click to one of two handlers chosen by type, using the adapter and position
 * captured at construction. Type 0 hands the position to a DateCellAdapter's listener. Any other
 * type looks up the session list at that position in a LiveSessionAdapter and passes both to its
 * onItemClick callback.
 */
package app.currentaffairs3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LiveSessionAdapter;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {

    public final int type;
    public final Object adapter;
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DateCellAdapter dateCellAdapter = (DateCellAdapter) this.adapter;
                int clickedPosition = this.position;
                dateCellAdapter.getListener().onIndexSelected(clickedPosition);
                return;
            default:
                LiveSessionAdapter liveSessionAdapter = (LiveSessionAdapter) this.adapter;
                int sessionIndex = this.position;
                List<Object> list = liveSessionAdapter.getSessionList().get(sessionIndex);
                // A null entry at that index means the click is ignored and the callback never
                // runs.
                if (list != null) {
                    liveSessionAdapter.getOnItemClick().invoke(Integer.valueOf(sessionIndex), list);
                    return;
                }
                return;
        }
    }
}

/*
 * Routes a click on a recycler row to a callback on the owning adapter, and kind picks which
 * adapter that is. One listener is built for each bound row with the adapter, the row index and
 * kind. onClick casts owner back to the type that kind names and passes the stored index on.
 */
package analytics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.player.NotesAdapter;

public final class ActionClickListener implements View.OnClickListener {

    // 0: IndicatorBarAdapter, otherwise NotesAdapter
    public final int kind;

    public final Object owner;

    public final int position;

    /**
     * owner must be an IndicatorBarAdapter when kind is 0 and a NotesAdapter otherwise, or the
     * cast in onClick throws ClassCastException. The index is fixed here and is not read again
     * when the click happens.
     */
    public ActionClickListener(RecyclerView.Adapter adapter, int adapterPosition, int kind) {
        this.kind  = kind;
        this.owner = adapter;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {

            // -------------------- IndicatorBarAdapter --------------------
            case 0: {
                IndicatorBarAdapter adapter = (IndicatorBarAdapter) owner;
                // The callback gets the adapter's own position field first and the clicked row
                // second. For example, tapping row 5 while position is 2 sends (2, 5).
                final int indicatedClickPosition = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // call the outer adapter's callback interface
                adapter.listener.onSelectionChanged(adapter.position, indicatedClickPosition);
                break;
            }

            // -------------------- NotesAdapter --------------------
            default: {
                NotesAdapter adapter = (NotesAdapter) owner;
                final int indicatedClickPosition = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Notes rows always pass TRUE as the first argument, followed by the clicked
                // index.
                adapter.getOnNoteAction().invoke(Boolean.TRUE, indicatedClickPosition);
                break;
            }
        }
    }
}

/*
 * Handles row taps for two adapters, picked by kind. For the calendar adapter, the tapped model is
 * passed to the adapter's onItemClick callback. For the TorteRa adapter, the item's content action
 * is serialized with Gson, parsed into a JSONObject and passed to NavigationController with the
 * adapter's context. A null model, content or action ends the click without any effect.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import app.mideza.TorteRaAdapter;
import in.quaralix.prep.data.dto.edge.TodayAllClassModel;
import in.quaralix.prep.data.dto.tortera.TorteRaListContentModel;
import navigation.NavigationController;

import org.json.JSONObject;

/**
 * Click listener for list-item rows; {@code kind} selects the adapter.
 */
public final class ListItemClickListener implements View.OnClickListener {

    /**
     * 0 selects LiveClassCalendarAdapter, anything else TorteRaAdapter. owner must be of that
     * type.
     */
    public final int kind;
    public final Object owner;
    public final int position;

    public ListItemClickListener(RecyclerView.Adapter adapter, int adapterPosition, int kind) {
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
                // The index was fixed when the listener was built, not read from the holder at
                // click time.
                final int i = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // get(i) needs i below the list size, and an out-of-range index is not caught in
                // this branch. A null entry skips the callback.
                TodayAllClassModel model = adapter.todayTestList.get(i);
                if (model != null) {
                    adapter.onItemClick.invoke(model);
                }
                break;
            }

            // -------------------- TorteRaAdapter --------------------
            default: {
                TorteRaAdapter adapter = (TorteRaAdapter) owner;
                final int adapterPosition = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // Drill down: content -> action JSON -> navigate
                    TorteRaListContentModel content = adapter.items.get(adapterPosition).getContent();
                    // A null content or a null action leaves the screen unchanged.
                    if (content != null) {
                        Object action = content.getAction();
                        if (action != null) {
                            String json = (new Gson()).toJson(action);
                            new NavigationController().navigateTo(new JSONObject(json), adapter.context);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including an out-of-range index or unparsable JSON, is
                    // printed and swallowed.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}

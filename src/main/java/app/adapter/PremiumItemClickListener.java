/*
 * Handles taps for three adapters, picked by kind. The home section adapter reports the row and
 * its expanded flag to an optional callback. The live class adapter either raises a premium event
 * or navigates by the item's action JSON. The calendar adapter reports the chosen index to its
 * listener. Each branch casts owner to its own adapter type, so owner and kind must agree.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.click.TodaysLiveClassAdapter;
import app.dialogs.ItemCallback;
import app.flashcards2.CalendarAdapter;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import in.quaralix.prep.data.eventbus.PremiumItemClick;
import navigation.NavigationController;

import org.json.JSONObject;

/**
 * Click listener for premium/calendar content items; {@code kind} selects the adapter.
 */
public final class PremiumItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final int position;

    public PremiumItemClickListener(RecyclerView.Adapter adapter, int adapterPosition, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {

            // -------------------- HomeSectionAdapter --------------------
            case 0: {
                HomeSectionAdapter adapter = (HomeSectionAdapter) owner;
                final int i = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Both branches come to onItemUpdated(i, adapter.expanded). For example, row 3
                // with expanded true sends (3, true). A null eventCallback makes the click do
                // nothing.
                if (adapter.expanded) {
                    ItemCallback itemCallback = adapter.eventCallback;
                    if (itemCallback != null) {
                        itemCallback.onItemUpdated(i, true);
                    }
                } else {
                    ItemCallback itemCallback2 = adapter.eventCallback;
                    if (itemCallback2 != null) {
                        itemCallback2.onItemUpdated(i, false);
                    }
                }
                break;
            }

            // -------------------- TodaysLiveClassAdapter --------------------
            case 1: {
                TodaysLiveClassAdapter adapter = (TodaysLiveClassAdapter) owner;
                final int i = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // A locked value of 1 raises the premium event and 0 navigates. Any other
                    // value does nothing.
                    if (adapter.getItems().get(i).getLocked() == 1) {
                        // locked item: fire the premium event instead of navigating
                        adapter.getOnItemClick().invoke(new PremiumItemClick());
                    } else if (adapter.getItems().get(i).getLocked() == 0) {
                        // read the action JSON and navigate
                        Object action = adapter.getItems().get(i).getAction();
                        // A null action skips navigation.
                        if (action != null) {
                            String json = (new Gson()).toJson(action);
                            new NavigationController().navigateTo(new JSONObject(json), adapter.getContext());
                        }
                    }
                } catch (Exception unused) {
                    // Exceptions from indexing, Gson or JSON parsing are printed and swallowed.
                    unused.printStackTrace();
                }
                break;
            }

            // -------------------- CalendarAdapter --------------------
            default: {
                CalendarAdapter adapter = (CalendarAdapter) owner;
                final int i = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // listener is called directly, so it must be set before the first click.
                adapter.listener.onIndexSelected(i);
                break;
            }
        }
    }
}

/*
 * Handles clicks on adapter rows. Each listener is built with an adapter, a row position and a
 * kind, and onClick casts the adapter by kind and acts on that row. Depending on kind, it either
 * serializes the item's home action through Gson into a JSONObject for NavigationController, or
 * passes the row to a callback the adapter exposes.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LiveSessionAdapter;
import app.player.NotesAdapter;

import adapters.ShotsAdapter;
import adapters.YoutubeStripAdapter;

import com.google.gson.Gson;

import navigation.NavigationController;

import java.util.List;

import org.json.JSONObject;

/**
 * Shared click handler for four adapter types: kind 0 is YoutubeStripAdapter, 1 LiveSessionAdapter, 2
 * ShotsAdapter, and anything else NotesAdapter. notifyCount holds the adapter and is cast to match
 * kind.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    // Selects which adapter's click is handled
    public final int kind;
    /**
     * Holds the adapter as Object, so a wrong kind fails with ClassCastException at click time,
     * not at construction.
     */
    public final Object notifyCount;
    /**
     * Fixed when the listener is built; onClick uses this value, not the holder's current
     * position.
     */
    public final int position;

    public ItemActionClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.notifyCount = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    YoutubeStripAdapter buttonCallback = (YoutubeStripAdapter) notifyCount;
                    int position = this.position;
                    // Out-of-range positions, casts and JSON errors are caught and only printed,
                    // so the click does nothing.
                    try {
                        Object homeItemAction = buttonCallback.items.get(position).getHomeItemAction();
                        if (homeItemAction != null) {
                            // Gson turns the action object into a JSON string that JSONObject
                            // reparses, giving NavigationController the JSONObject type it takes.
                            String json = new Gson().toJson(homeItemAction);
                            new NavigationController().navigateTo(new JSONObject(json), buttonCallback.context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 1:
                {
                    LiveSessionAdapter liveSessionAdapter = (LiveSessionAdapter) notifyCount;
                    int position = this.position;
                    // This branch has no try, so an out-of-range position or a missing callback
                    // throws out of onClick. A null entry just skips the callback.
                    List<Object> list = liveSessionAdapter.getSessionList().get(position);
                    if (list != null) {
                        liveSessionAdapter.getOnItemClick().invoke(position, list);
                    }
                    return;
                }
            case 2:
                {
                    ShotsAdapter shotsAdapter = (ShotsAdapter) notifyCount;
                    int position = this.position;
                    try {
                        Object homeItemAction = shotsAdapter.items.get(position).getHomeItemAction();
                        if (homeItemAction != null) {
                            String json = new Gson().toJson(homeItemAction);
                            JSONObject jSONObject = new JSONObject(json);
                            // Adds the adapter's fragmentName before navigating. put replaces any
                            // existing "fragmentname" key in the action.
                            jSONObject.put("fragmentname", shotsAdapter.fragmentName);
                            new NavigationController().navigateTo(jSONObject, shotsAdapter.context);
                        }
                    } catch (Exception e) {
                        // Navigation failures are ignored here.
                    }
                    return;
                }
            default:
                {
                    // Any kind other than 0, 1 or 2 lands here, for example 3 or -1.
                    NotesAdapter notesAdapter = (NotesAdapter) notifyCount;
                    int position = this.position;
                    // Passes FALSE and the row position to the adapter's note-action callback.
                    notesAdapter.getOnNoteAction().invoke(Boolean.FALSE, position);
                    return;
                }
        }
    }
}

/*
 * Handles taps on items of two adapters, chosen by kind. For an EdgeAdapter item it checks the
 * lock flag and either sends PremiumItemClick to the adapter's click handler or navigates with the
 * item's action. For a YoutubeStripAdapter item it navigates with the item's home action and has
 * no lock check. Navigation serialises the action with Gson, reparses it as an org.json JSONObject
 * and passes it to NavigationController with the adapter's context. The item is looked up at click
 * time from the position given at construction.
 */
package app.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.YoutubeStripAdapter;

import in.quaralix.prep.data.eventbus.PremiumItemClick;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import com.google.gson.Gson;

import navigation.NavigationController;

public final class ItemClickListener implements View.OnClickListener {
    // kind 0 handles EdgeAdapter clicks, any other value YoutubeStripAdapter clicks
    public final int kind; public final int position; public final Object target;
    /**
     * The adapter must be an EdgeAdapter when kind is 0 and a YoutubeStripAdapter otherwise. The
     * casts in onClick are outside any try block.
     */
    public ItemClickListener(RecyclerView.Adapter<?> adapter, int position, int kind) {
        super();
        this.kind = kind;
        this.target = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                EdgeAdapter adapter = (EdgeAdapter) target; int i = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // A locked value of 1 prompts premium and 0 navigates. Other values do
                    // nothing, and unlike the topic listeners no ActionItemClick is sent before
                    // navigating.
                    if (adapter.getItems().get(i).getLocked() == 1) {
                        adapter.getClickHandler().invoke(new PremiumItemClick());
                    } else if (adapter.getItems().get(i).getLocked() == 0) {
                        Object action = adapter.getItems().get(i).getAction();
                        if (action != null) {
                            String jsonString = new Gson().toJson(action);
                            new NavigationController().navigateTo(new JSONObject(jsonString), adapter.getContext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                YoutubeStripAdapter adapter = (YoutubeStripAdapter) target; int i = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // In this branch the item lookup sits outside the try, so a failing lookup reaches
                // the caller. Only JSON conversion and navigation failures are caught and printed.
                Object action = adapter.items.get(i).getHomeItemAction();
                if (action != null) {
                    try {
                        String jsonString = new Gson().toJson(action);
                        new NavigationController().navigateTo(new JSONObject(jsonString), adapter.context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

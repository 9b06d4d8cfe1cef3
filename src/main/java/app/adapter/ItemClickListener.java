/*
 * Routes a tapped row to one of five adapters, picked by kind: 0 to 3, or any other value. Some
 * branches call a callback on the adapter. The JSON branches serialize the item's action object
 * with Gson, parse it into a JSONObject and pass it to NavigationController along with the
 * adapter's context. The word-cloud branch starts a detail activity with the word's url and text
 * and the adapter's title. The row index is fixed when the listener is built.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.PopularCategoryAdapter;
import app.analytics.WordCloudAdapter;
import dk.ExamsAdapter;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import app.mideza.LargeListAdapter;
import in.quaralix.prep.data.dto.zone.AddZoneModel;
import in.quaralix.prep.data.eventbus.LiveDetailSelectedCategory;
import in.quaralix.prep.ui.component.wordcloud.WordCloudDetailsActivity;
import navigation.NavigationController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener shared by several adapters; {@code kind} selects the adapter.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final int position;

    /**
     * owner must match kind. Kind 0 needs a LiveCourseAdapter, 1 a PopularCategoryAdapter, 2 an
     * ExamsAdapter and 3 a LargeListAdapter. Any other value needs a WordCloudAdapter. A mismatch
     * throws ClassCastException on click.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int adapterPosition, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {

            // -------------------- LiveCourseAdapter --------------------
            case 0: {
                LiveCourseAdapter adapter = (LiveCourseAdapter) owner;
                // The category label is fixed to "All Subjects", and only the index varies between
                // rows.
                final int intValue = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // fire the "All Subjects" subject-selection event
                adapter.getOnItemAction().invoke(new LiveDetailSelectedCategory("All Subjects", intValue));
                break;
            }

            // -------------------- PopularCategoryAdapter --------------------
            case 1: {
                PopularCategoryAdapter adapter = (PopularCategoryAdapter) owner;
                final int adapterPosition = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // serialize the item's homeItemAction and navigate
                    Object actionObj = adapter.items.get(adapterPosition).getHomeItemAction();
                    // A null action makes the click do nothing.
                    if (actionObj != null) {
                        String jsonString = (new Gson()).toJson(actionObj);
                        // Zone handling needs both the fragment name "zoneFragment" and the text
                        // "zone_url" somewhere in the JSON. In any other case the item goes
                        // through normal navigation.
                        if ("zoneFragment".equals(adapter.fragmentName)) {
                            Intrinsics.checkNotNullExpressionValue(jsonString, "json");
                            if (jsonString.contains("zone_url")) {
                                // getString throws JSONException when "zone_url" is not a
                                // top-level key or "zone" is missing. The broad catch below prints
                                // it and nothing else happens.
                                JSONObject jSONObject = new JSONObject(jsonString);
                                // a zone item: fire add-zone callback
                                adapter.getClickListener().invoke(new AddZoneModel(jSONObject.getString("zone_url"), jSONObject.getString("zone")));
                                return;
                            }
                        }
                        // otherwise: regular action routing
                        new NavigationController().navigateTo(new JSONObject(jsonString), adapter.context);
                    }
                } catch (Exception unused) {
                    // Any failure, such as an out-of-range index or unparsable JSON, is only
                    // printed.
                    unused.printStackTrace();
                }
                break;
            }

            // -------------------- ExamsAdapter --------------------
            case 2: {
                ExamsAdapter adapter = (ExamsAdapter) owner;
                final int intValue = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The clicked row index comes first, then the adapter's own position field.
                adapter.clickListener.onItemClick(intValue, adapter.position);
                break;
            }

            // -------------------- LargeListAdapter --------------------
            case 3: {
                LargeListAdapter adapter = (LargeListAdapter) owner;
                final int adapterPosition = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // serialize the item's action and navigate
                    Object actionObj = adapter.getItems().get(adapterPosition).getAction();
                    if (actionObj != null) {
                        String jsonString = (new Gson()).toJson(actionObj);
                        // Only JSONException is caught in this branch, so other exceptions from
                        // getItems or getAction reach the caller.
                        new NavigationController().navigateTo(new JSONObject(jsonString), adapter.getContext());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

            // -------------------- WordCloudAdapter --------------------
            default: {
                WordCloudAdapter adapter = (WordCloudAdapter) owner;
                final int adapterPosition = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Words without a url are ignored.
                if (adapter.words.get(adapterPosition).getUrl() != null) {
                    // open the word-cloud detail screen with the clicked word + month
                    Intent intent = new Intent(adapter.context, WordCloudDetailsActivity.class);
                    // The extra keys must match the ones read by WordCloudDetailsActivity. The
                    // month value is the adapter's title.
                    intent.putExtra("word_cloud_click_url", adapter.words.get(adapterPosition).getUrl());
                    intent.putExtra("word_cloud_click_month", adapter.title);
                    intent.putExtra("word_cloud_click_word", adapter.words.get(adapterPosition).getText());
                    adapter.context.startActivity(intent);
                }
                break;
            }
        }
    }
}

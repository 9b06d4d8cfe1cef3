/*
 * Dispatches a view click to one of three actions, chosen by the variant given at construction,
 * and casts payload and host to the types that branch expects. The actions are marking the rating
 * done, opening a live class item, or navigating from a content button's action. Variants 0 and 1
 * have their own branches, and every other value takes the content-button branch.
 */
package app.ratingcard;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics3.AnalyticsTracker;
import app.dialogs.AppConstants;
import app.liveclass.LiveClassFeedAdapter;
import app.mideza.TorteRaAdapter;
import androidx.appcompat.app.AlertDialog;
import in.quaralix.prep.data.dto.tortera.TorteRaContentButtonsModel;
import in.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl;
import com.google.gson.Gson;
import navigation.NavigationController;
import app.util.CoroutineScopes;
import kotlin.text.StringsKt;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int variant;
    public final Object payload;
    public final Object host;

    public MultiActionClickListener2(Object payload, Object host, int variant) {
        this.variant = variant;
        this.payload = payload;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                // Variant 0: host is cast to FragmentActivity and used as the Context for the preference and
                // analytics calls.
                AlertDialog alertD = (AlertDialog) this.payload;
                Context context = (FragmentActivity) this.host;
                int i = RatingCardFragment.DEFAULT_POSITION;
                alertD.dismiss();
                // The rating is recorded both by markRatingDone and by the rating_done flag below;
                // analytics is skipped when no tracker instance exists.
                CoroutineScopes.markRatingDone(context);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance2();
                if (tracker != null) {
                    tracker.logItemEvent(context, "5_rating_click", "rating_click", "basic_olive_events");
                }
                try {
                    AppConstants appConstants = AppConstants.INSTANCE;
                    // Stored in the private ob_nightmode preferences; commit() writes
                    // synchronously, and a failure is only printed.
                    SharedPreferences.Editor edit = context.getSharedPreferences("ob_nightmode", Context.MODE_PRIVATE).edit();
                    edit.putBoolean("rating_done", true);
                    edit.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                // Variant 1: the payload is a list of strings and the host is the feed adapter
                // whose click callback receives the event.
                List responseModel = (List) this.payload;
                LiveClassFeedAdapter adapter = (LiveClassFeedAdapter) this.host;
                // Example: if element 5 is "avLive" (case ignored), the URL comes from index 7 and
                // the extra value from 8; otherwise they come from 8 and 9. Index 0 and 5 pass
                // through in both cases. A short list or a non-string entry throws, and the
                // exception is only printed.
                try {
                    // "AV" entries carry their url and extra value one slot earlier.
                    if (StringsKt.startsWith((String) responseModel.get(5), "AV", true)) {
                        adapter.getOnItemClick().invoke(new LiveClassTestItemClickForUrl((String) responseModel.get(7),
                                (String) responseModel.get(0), (String) responseModel.get(5), (String) responseModel.get(8)));
                    } else {
                        adapter.getOnItemClick().invoke(new LiveClassTestItemClickForUrl((String) responseModel.get(8),
                                (String) responseModel.get(0), (String) responseModel.get(5), (String) responseModel.get(9)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Default branch: the payload is a list of content button models and only the
                // first button's action is used, so the list must not be empty.
                List btnList = (List) this.payload;
                TorteRaAdapter adapter = (TorteRaAdapter) this.host;
                try {
                    Object action = ((TorteRaContentButtonsModel) btnList.get(0)).getAction();
                    if (action != null) {
                        // Gson turns the action object into JSON, which is reparsed as a
                        // JSONObject for the navigator; a JSON value that is not an object throws
                        // JSONException, which is printed.
                        String actionJson = new Gson().toJson(action);
                        new NavigationController().navigateTo(new JSONObject(actionJson), adapter.context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}

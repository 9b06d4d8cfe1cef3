/*
 * Handles button taps whose data is a list rather than a row index, for three adapters picked by
 * kind. Kinds 0 and 1 read fixed slots of a List<String> row. Any other kind reads the first
 * TorteRa button model. The result is one of three things: a NavigationController call with a
 * JSONObject, a started all-sessions activity, or a LiveClassTestItemClickForUrl event sent to the
 * feed adapter's callback.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import app.liveclass.LiveClassFeedAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.mideza.TorteRaAdapter;
import app.text.StringUtils;
import in.quaralix.prep.data.dto.tortera.TorteRaContentButtonsModel;
import in.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl;
import in.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity;
import navigation.NavigationController;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseButtonClickListener implements View.OnClickListener {

    // 0: LiveClassSeeAll row button, 1: LiveClassFeed button, otherwise: TorteRa button
    public final int kind;
    /**
     * Raw List: a List<String> row for kinds 0 and 1, a List<TorteRaContentButtonsModel>
     * otherwise. Its element type must match kind.
     */
    public final List responseList;
    public final Object owner;

    /**
     * No position is stored; everything the click needs comes from responseList and the adapter.
     */
    public ResponseButtonClickListener(List responseList, RecyclerView.Adapter owner, int kind) {
        this.kind = kind;
        this.responseList = responseList;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {

            // -------------------- LiveClassSeeAll row button --------------------
            case 0: {
                // The raw List is assigned without a check, so a wrong element type fails only at
                // the first use of an element.
                List<String> responseModel = this.responseList;
                LiveClassSeeAllAdapter adapter = (LiveClassSeeAllAdapter) owner;
                Intrinsics.checkNotNullParameter(responseModel, "$responseModel");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // either navigate to a deep action URL, or open the all-sessions page
                    if (responseModel.size() > 7 && responseModel.get(7).length() > 3) {
                        JSONObject jSONObject = new JSONObject();
                        // The url is wrapped in a new JSONObject under the key igl_url before it
                        // goes to NavigationController.
                        jSONObject.put("igl_url", responseModel.get(7));
                        new NavigationController().navigateTo(jSONObject, adapter.getContext());
                    } else {
                        Intent intent = new Intent(adapter.getContext(), EdgeLiveAllSessionsActivity.class);
                        // This fallback reads slot 1 as the header and slot 6 as the detail url,
                        // so the list needs at least 7 entries. A shorter list throws, and the
                        // catch below handles it.
                        intent.putExtra("_ACTION_HEADER", responseModel.get(1));
                        intent.putExtra("_LIVE_COURSE_DETAIL_URL", responseModel.get(6));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the adapter's
                        // context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adapter.getContext().startActivity(intent);
                    }
                } catch (Exception unused) {
                    unused.printStackTrace();
                }
                break;
            }

            // -------------------- LiveClassFeed row button --------------------
            case 1: {
                List<String> responseModel = this.responseList;
                LiveClassFeedAdapter adapter = (LiveClassFeedAdapter) owner;
                Intrinsics.checkNotNullParameter(responseModel, "$responseModel");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // field 5 selects which url/extra pair is sent
                    if (StringUtils.equals(responseModel.get(5), "AV", true)) {
                        // For "AV" the event gets slots 7, 0, 5 and 8. Otherwise it gets slots 8,
                        // 0, 5 and 9, so non-AV rows need ten entries.
                        adapter.getOnItemClick().invoke(new LiveClassTestItemClickForUrl(responseModel.get(7), responseModel.get(0), responseModel.get(5), responseModel.get(8)));
                    } else {
                        adapter.getOnItemClick().invoke(new LiveClassTestItemClickForUrl(responseModel.get(8), responseModel.get(0), responseModel.get(5), responseModel.get(9)));
                    }
                } catch (Exception unused2) {
                    // Missing slots raise IndexOutOfBoundsException, which is printed and
                    // swallowed.
                    unused2.printStackTrace();
                }
                break;
            }

            // -------------------- TorteRa content button --------------------
            default: {
                List<TorteRaContentButtonsModel> btnList = this.responseList;
                TorteRaAdapter adapter = (TorteRaAdapter) owner;
                // btnList must not be empty, because get(0) then throws IndexOutOfBoundsException
                // and this branch catches only JSONException.
                Intrinsics.checkNotNullParameter(btnList, "$btnList");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // read the action JSON from the first button and navigate to it
                    Object action = btnList.get(0).getAction();
                    if (action != null) {
                        String json = (new Gson()).toJson(action);
                        new NavigationController().navigateTo(new JSONObject(json), adapter.context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}

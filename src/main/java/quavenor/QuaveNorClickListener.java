/*
 * One listener class covers three click cases: kind chooses the branch, and first and second hold
 * its captured objects. Kind 0 opens the overview video action of an IglModel. Kind 1 opens a live
 * class feed row, either by its IGL URL or through the adapter's item callback. Any other kind
 * opens the first TorteRa button's action. The action branches convert a model to a JSONObject
 * with Gson before handing it to NavigationController.
 */
package quavenor;

import android.view.View;

import in.quaralix.prep.data.dto.quavenor.IglModel;
import in.quaralix.prep.data.dto.quavenor.IglOverviewModel;
import in.quaralix.prep.data.dto.quavenor.IglOverviewVideoModel;
import in.quaralix.prep.data.dto.tortera.TorteRaContentButtonsModel;
import in.quaralix.prep.data.eventbus.LiveClassItemClickForUrl;
import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;

import app.liveclass.LiveClassFeedAdapter;

import app.mideza.TorteRaAdapter;

import java.util.List;

import navigation.NavigationController;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public final class QuaveNorClickListener implements View.OnClickListener {

    // Selects which of the captured click handlers runs.
    public final int kind;
    /**
     * The type of this field and the next depends on kind and is only checked by the casts in
     * onClick.
     */
    public final Object first;
    public final Object second;

    /**
     * kind 0: IglModel and QuaveNorActivity. kind 1: a List and a LiveClassFeedAdapter. Any other
     * value: a List of TorteRaContentButtonsModel and a TorteRaAdapter.
     */
    public QuaveNorClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    // These casts sit outside the try block, so mismatched arguments throw
                    // ClassCastException from onClick.
                    IglModel iglData = (IglModel) first;
                    QuaveNorActivity activity = (QuaveNorActivity) second;
                    try {
                        IglOverviewModel overview = iglData.getOverview();
                        // A null overview, video or action ends the click without navigating.
                        if (overview != null) {
                            IglOverviewVideoModel overviewVideo = overview.getOverviewVideo();
                            if (overviewVideo != null) {
                                Object action = overviewVideo.getAction();
                                if (action != null) {
                                    String json = new Gson().toJson(action);
                                    new NavigationController().navigate(new JSONObject(json), activity);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 1:
                {
                    List responseModel = (List) first;
                    LiveClassFeedAdapter adapter = (LiveClassFeedAdapter) second;
                    try {
                        // Element 7 is sent as igl_url only when it exists and is longer than 3
                        // characters. For example, a row of 8 items with "abc" at index 7 falls to
                        // the else branch.
                        if (responseModel.size() > 7 && ((String) responseModel.get(7)).length() > 3) {
                            JSONObject object = new JSONObject();
                            object.put("igl_url", responseModel.get(7));
                            // The navigation context comes from the adapter, since this branch has
                            // no activity.
                            new NavigationController().navigate(object, adapter.getContext());
                        } else {
                            // Otherwise the adapter's item callback gets elements 6 and 1, in that
                            // order, so the list needs at least 7 items. Shorter lists or
                            // non-String values throw and are caught below.
                            adapter.getOnItemClick().invoke(new LiveClassItemClickForUrl((String) responseModel.get(6), (String) responseModel.get(1)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            default:
                {
                    List btnList = (List) first;
                    TorteRaAdapter adapter = (TorteRaAdapter) second;
                    try {
                        // Only the first button is used, and only JSONException is caught here, so
                        // an empty list or a wrong element type propagates out of onClick.
                        Object action = ((TorteRaContentButtonsModel) btnList.get(0)).getAction();
                        if (action != null) {
                            String json = new Gson().toJson(action);
                            new NavigationController().navigate(new JSONObject(json), adapter.getContext());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }
}

/*
 * Click handler that navigates using the action of an overview pricing item.
 */
package quavenor;

import android.view.View;

import in.quaralix.prep.data.dto.quavenor.IglOverviewPricingModel;
import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;

import navigation.NavigationController;

import org.json.JSONObject;

import com.google.gson.Gson;

public final class IglPricingClickListener implements View.OnClickListener {
    public final IglOverviewPricingModel pricing;
    public final QuaveNorActivity activity;

    public IglPricingClickListener(IglOverviewPricingModel pricing, QuaveNorActivity activity) {
        this.pricing = pricing;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IglOverviewPricingModel pricing = this.pricing;
        QuaveNorActivity activity = this.activity;
        try {
            // The action is round-tripped through Gson into a JSONObject. A null action serializes
            // to "null", which JSONObject rejects, so nothing navigates.
            String json = new Gson().toJson(pricing.getAction());
            new NavigationController().navigate(new JSONObject(json), activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

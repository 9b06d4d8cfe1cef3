/*
 * Click handler that turns a pre-roll item's image action into a navigation call.
 */
package preroll;

import android.view.View;

import in.quaralix.prep.data.dto.mock.PreRollDataModel;
import in.quaralix.prep.ui.component.preroll.PreRollActivity;

import navigation.NavigationController;

import org.json.JSONObject;

import com.google.gson.Gson;

public final class PreRollClickListener implements View.OnClickListener {
    public final PreRollDataModel data;
    public final PreRollActivity activity;

    public PreRollClickListener(PreRollDataModel data, PreRollActivity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PreRollDataModel data = this.data;
        PreRollActivity activity = this.activity;
        try {
            Object imgAction = data.getImgAction();
            // With no image action, the click does nothing.
            if (imgAction != null) {
                // Gson serializes the action to JSON text, which is parsed back into the
                // JSONObject that NavigationController.navigate takes.
                String json = new Gson().toJson(imgAction);
                new NavigationController().navigate(new JSONObject(json), activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

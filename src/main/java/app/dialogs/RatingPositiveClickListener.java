package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.b_2;
import androidx.appcompat.app.c_2;

import app.analytics3.AnalyticsTracker;
import app.telemetry.PreferenceRule;
import app.util.CoroutineScopes;

public class RatingPositiveClickListener implements View.OnClickListener {
    public final c_2 activity;
    public final b_2 dialog;
    public RatingPositiveClickListener(DialogManager host, c_2 activity, b_2 dialog1) {
        this.activity = activity;
        dialog = dialog1;
    }
    @Override
    public void onClick(View v) {

        // Rule dates are updated first. Then the dialog is dismissed and the rating is recorded
        // twice: through CoroutineScopes and through the "rating_done" preference.
        PreferenceRule ruleEngine = new PreferenceRule(activity);
        ruleEngine.updateRuleDates(false,false,5);
        dialog.dismiss();
        CoroutineScopes.markRatingDone(activity);
        try{
            SharedPreferences d = activity.getSharedPreferences("ob_nightmode", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = d.edit();
            editor.putBoolean("rating_done", true);
            // commit writes synchronously. A failure is only printed, and the analytics event
            // below is still logged.
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
        AnalyticsTracker.getInstance2().logItemEvent(activity,"5_rating_click", "rating_click", "basic_olive_events");
    }
}

/*
 * Handles a click that records a rating of 5. It updates PreferenceRule dates with that rating,
 * closes the dialog and marks the rating done through CoroutineScopes. It also sets "rating_done"
 * in the "ob_nightmode" preferences, then logs a "5_rating_click" analytics event.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.analytics3.AnalyticsTracker;
import app.telemetry.PreferenceRule;
import app.util.CoroutineScopes;

public class RatingPositiveClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final AlertDialog dialog;
    public RatingPositiveClickListener(DialogManager host, AppCompatActivity activity, AlertDialog dialog1) {
        this.activity = activity;
        dialog = dialog1;
    }
    @Override
    public void onClick(View v) {

        PreferenceRule ruleEngine = new PreferenceRule(activity);
        ruleEngine.updateRuleDates(false,false,5);
        dialog.dismiss();
        CoroutineScopes.markRatingDone(activity);
        try{
            // commit writes synchronously on the calling thread. A failure is printed and does not
            // stop the analytics event from being logged.
            SharedPreferences d = activity.getSharedPreferences("ob_nightmode", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = d.edit();
            editor.putBoolean("rating_done", true);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
        AnalyticsTracker.getInstance2().logItemEvent(activity,"5_rating_click", "rating_click", "basic_olive_events");
    }
}

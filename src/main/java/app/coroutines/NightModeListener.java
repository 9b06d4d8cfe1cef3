/*
 * Reacts to a toggle on TestModuleActivity by switching the question language and recolouring the
 * title and subtitle labels. The checked state sets question number and language type to 1,
 * unchecked to 0, on the view model and on the LargeDataHandler singleton. The handler's
 * observe-language flag is raised before these changes and lowered after them.
 */
package app.coroutines;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import in.quaralix.prep.R;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;

import app.dialogs.AppConstants;

import kotlin.jvm.internal.Intrinsics;

/* switches the language type and recolours the language labels for day or night mode */
public final class NightModeListener implements CompoundButton.OnCheckedChangeListener {

    public final TestModuleActivity activity;

    public NightModeListener(TestModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        final TestModuleActivity activity = this.activity;

        int i = TestModuleActivity.$stable;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        LargeDataHandler d = LargeDataHandler.Companion.getInstance();
        // The singleton is fetched again at each step; whenever it is null the handler updates are
        // skipped, but the view model and colours still change.
        if (d != null) d.setObserveLanguage(true);

        String q;
        if (isChecked) {
            activity.getViewModel().setQuestionNumber(1);

            d = LargeDataHandler.Companion.getInstance();
            if (d != null) d.setLanguageType(1);

             q = "nightmode";

            AppConstants c = AppConstants.INSTANCE;
            android.content.SharedPreferences preferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
            preferences.edit();
            // Night mode is read from the "LoginPref" preferences and counts as off when the key
            // has never been stored.
            boolean mNm = preferences.getBoolean(q,false);
            if(!mNm) {
                // Checked gives the subtitle the strong colour, black by day, and the title the
                // card description colour.
                activity.getBinding().subtitleText.setTextColor(activity.getResources().getColor(R.color.const_black));
                activity.getBinding().titleText.setTextColor(activity.getResources().getColor(R.color.const_gk_card_desc_text));
            }
         else {
            // With night mode on, the strong colour becomes white.
            activity.getBinding().subtitleText.setTextColor(activity.getResources().getColor(R.color.const_white));
            activity.getBinding().titleText.setTextColor(activity.getResources().getColor(R.color.const_gk_card_desc_text));
              }
        } else {
            activity.getViewModel().setQuestionNumber(0);

            d = LargeDataHandler.Companion.getInstance();
            if (d != null) d.setLanguageType(0);

            q = "nightmode";
            AppConstants c = AppConstants.INSTANCE;
            android.content.SharedPreferences preferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
            preferences.edit();
            boolean mNm = preferences.getBoolean(q,false);
            if(!mNm) {
                // Unchecked swaps the roles: the title takes the strong colour, black here and
                // white at night, and the subtitle the description colour.
                activity.getBinding().subtitleText.setTextColor(activity.getResources().getColor(R.color.const_gk_card_desc_text));
                activity.getBinding().titleText.setTextColor(activity.getResources().getColor(R.color.const_black));
            }
            else {
                activity.getBinding().subtitleText.setTextColor(activity.getResources().getColor(R.color.const_gk_card_desc_text));
                activity.getBinding().titleText.setTextColor(activity.getResources().getColor(R.color.const_white));
            }
        }

        d = LargeDataHandler.Companion.getInstance();
        if (d != null) d.setObserveLanguage(false);
    }
}

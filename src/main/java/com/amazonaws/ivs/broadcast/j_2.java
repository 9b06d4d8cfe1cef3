package com.amazonaws.ivs.broadcast;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;


import app.binding.TabsPagerBinding;



import in.quaralix.prep.data.dto.mock.OtherTestDataModel;
import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;
import in.quaralix.prep.ui.component.zone.ZoneActivity;



import app.mock.fragment.MockTestFragment;

import nullcheck.KotlinIntrinsics;


import kotlin.jvm.internal.Ref.ObjectRef;


import app.analytics5.ShareLinkClickListener;




import java.util.List;

/**
 * One object serves several callback interfaces. y picks the branch in onActivityResult and
 * onConfigureTab; apply, onComplete and op ignore y and use z directly.
 */
// core3: the cases R8 folded in from libraries nobody serves (Google datatransport's dropped-event
// cursor step, Firebase Dynamic Links' completion, the IVS preset builder: interfaces Builder,
// BounceInEndListener.Step, CompletionListener) are left out - their types exist in no served library
// or stand-in, and no app code builds a j_2 for them. The app's cases stay.
public final class j_2 implements ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy {

    // Selects which callback body runs.
    public final int y;
    public final Object z;

    public j_2(Object target, int kind) {
        this.y = kind;
        this.z = target;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (y) {
            case 2:
                SummaryAnalyticsActivity summaryAnalyticsActivity = (SummaryAnalyticsActivity) z;
                ActivityResult result = (ActivityResult) obj;
                KotlinIntrinsics.checkParameterNotNull(summaryAnalyticsActivity, "this$0");
                KotlinIntrinsics.checkParameterNotNull(result, "result");
                // The snackbar appears only when result.y equals -1, the value of
                // Activity.RESULT_OK. Any other value returns without effect.
                if (result.getResultCode() == -1) {
                    try {
                        Intent intent = result.getData();
                        // Duration 0 is Snackbar.LENGTH_LONG. The returned intent is handed to the
                        // "View" action.
                        Snackbar snackbar = Snackbar.make(((TabsPagerBinding) summaryAnalyticsActivity.getBinding()).pager, "Summary shared on Discuss Forum.", 0);
                        snackbar.setActionTextColor(summaryAnalyticsActivity.getResources().getColor(in.quaralix.prep.R.color.blue_light));
                        snackbar.setAction("View", new ShareLinkClickListener(summaryAnalyticsActivity, intent));
                        snackbar.show();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            default:
                // core3: the notification-permission result of OneSignalNotificationHandleActivity. Left
                // out: its dialog buttons used two R8-merged listeners (app.zenranix
                // PermissionDialogClickListener mode 1, DialogActionClickListener mode 2) that exist
                // nowhere in the tree; the activity now handles the result in its own launcher.
                return;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (y) {
            case 1:
                ObjectRef objectRef = (ObjectRef) z;
                int i2 = MockTestFragment.DEFAULT_INDEX;
                KotlinIntrinsics.checkParameterNotNull(objectRef, "$otherTestDataModel");
                KotlinIntrinsics.checkParameterNotNull(tab, "tab");
                tab.setCustomView(in.quaralix.prep.R.layout.custom_mocks_tab);
                View view = tab.getCustomView();
                KotlinIntrinsics.checkNotNull(view);
                TextView textView = (TextView) view.findViewById(in.quaralix.prep.R.id.tab_text);
                OtherTestDataModel otherTestDataModel = (OtherTestDataModel) objectRef.element;
                List<Object> examsList;
                Object exam;
                String str = null;
                // Tab i is titled from list index 2*i, so tab 3 reads index 6. A null model, list
                // or entry leaves str null, and checkNotNull below then throws. An index past the
                // list end throws as well.
                if (otherTestDataModel != null && (examsList = otherTestDataModel.getExamsList()) != null && (exam = examsList.get(i * 2)) != null) {
                    str = exam.toString();
                }
                KotlinIntrinsics.checkNotNull(str);
                textView.setText(str);
                return;
            default:
                ZoneActivity zoneActivity = (ZoneActivity) z;
                KotlinIntrinsics.checkParameterNotNull(zoneActivity, "this$0");
                KotlinIntrinsics.checkParameterNotNull(tab, "tab");
                tab.setCustomView(in.quaralix.prep.R.layout.custom_mocks_tab);
                View view2 = tab.getCustomView();
                KotlinIntrinsics.checkNotNull(view2);
                ((TextView) view2.findViewById(in.quaralix.prep.R.id.tab_text)).setText(zoneActivity.zones.get(i).getZoneName());
                return;
        }
    }
}

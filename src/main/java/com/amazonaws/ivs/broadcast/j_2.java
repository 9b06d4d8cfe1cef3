/*
 * Adapts one target object to an activity-result callback and to a TabLayoutMediator tab strategy.
 * The result callback either shows a share snackbar for SummaryAnalyticsActivity or answers a
 * notification permission request for OneSignalNotificationHandleActivity. The tab strategy labels
 * mock-test tabs from an OtherTestDataModel or zone tabs from a ZoneActivity, always through the
 * custom_mocks_tab layout.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;


import app.dialogs.AppConstants;
import app.dialogs.OpenSettingsClickListener;

import app.binding.TabsPagerBinding;



import in.quaralix.prep.data.dto.mock.OtherTestDataModel;
import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;
import in.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity;
import in.quaralix.prep.ui.component.zone.ZoneActivity;



import app.lesson.NotesSettingsListener;

import app.zenranix.DialogActionClickListener;
import app.zenranix.PermissionDialogClickListener;

import app.mock.fragment.MockTestFragment;

import kotlin.jvm.internal.Intrinsics;


import kotlin.jvm.internal.Ref.ObjectRef;


import app.analytics5.ShareLinkClickListener;

import app.text.StringUtils;




import java.util.List;

/**
 * One object serves several callback interfaces. y picks the branch in onActivityResult and
 * onConfigureTab; apply, onComplete and op ignore y and use z directly.
 */
// The cases R8 folded in from libraries nobody serves (Google datatransport's dropped-event
// cursor step, Firebase Dynamic Links' completion, the IVS preset builder: interfaces Builder,
// BounceInEndListener.Step, CompletionListener) are left out - their types exist in no served library
// or stand-in, and no app code builds a j_2 for them. The app's cases stay.
public final class j_2 implements ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy {

    // Selects which callback body runs.
    public final int y;
    /**
     * The callback's owner. Each branch casts it to its own type, so a target that does not match
     * the kind fails with ClassCastException.
     */
    public final Object z;

    public j_2(Object target, int kind) {
        this.y = kind;
        this.z = target;
    }

    /**
     * obj is an ActivityResult for kind 2 and a Boolean permission answer for every other kind.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (y) {
            case 2:
                SummaryAnalyticsActivity summaryAnalyticsActivity = (SummaryAnalyticsActivity) z;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(summaryAnalyticsActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // Only the result code -1, the platform's RESULT_OK, shows the snackbar; any other
                // code returns with no feedback.
                if (result.getResultCode() == -1) {
                    // Any exception while building or showing the snackbar is swallowed, so the
                    // result callback never throws.
                    try {
                        Intent intent = result.getData();
                        Snackbar snackbar = Snackbar.make(summaryAnalyticsActivity.getBinding().pager, "Summary shared on Discuss Forum.", 0);
                        snackbar.setActionTextColor(summaryAnalyticsActivity.getResources().getColor(in.quaralix.prep.R.color.blue_light));
                        // The View action hands the Intent returned by the result to
                        // ShareLinkClickListener.
                        snackbar.setAction("View", new ShareLinkClickListener(summaryAnalyticsActivity, intent));
                        snackbar.show();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            default:
                OneSignalNotificationHandleActivity oneSignalNotificationHandleActivity = (OneSignalNotificationHandleActivity) z;
                Boolean bool = (Boolean) obj;
                int i2 = OneSignalNotificationHandleActivity.DISABLED_FLAG;
                Intrinsics.checkNotNullParameter(oneSignalNotificationHandleActivity, "this$0");
                // A null Boolean makes this check throw before any branch runs.
                Intrinsics.checkNotNullExpressionValue(bool, "isGranted");
                bool.booleanValue();
                // Below API 33 the answer is ignored entirely, including any pending download.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!bool.booleanValue()) {
                        // When a rationale should be shown, the dialog asks again with
                        // PermissionDialogClickListener. Otherwise a second dialog asks whether to
                        // continue to Settings and uses OpenSettingsClickListener for its Continue
                        // button.
                        if (oneSignalNotificationHandleActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                            AppConstants appConstants = AppConstants.INSTANCE;
                            SharedPreferences sharedPreferences = oneSignalNotificationHandleActivity.getSharedPreferences("LoginPref", 0);
                            sharedPreferences.edit();
                            AlertDialog.Builder builder;
                            // The nightmode flag in LoginPref picks the dialog style, and it
                            // defaults to the day style when the flag is absent.
                            if (!sharedPreferences.getBoolean("nightmode", false)) {
                                builder = new AlertDialog.Builder(oneSignalNotificationHandleActivity, in.quaralix.prep.R.style.MyDialogStyle);
                            } else {
                                builder = new AlertDialog.Builder(oneSignalNotificationHandleActivity, in.quaralix.prep.R.style.MyDialogStyleNightMode);
                            }

                            builder.setTitle("Download Progress Notifications Are Disabled.");
                            builder.setMessage("Please allow notifications to get download updates in the notification panel.");
                            PermissionDialogClickListener permissionDialogClickListener = new PermissionDialogClickListener(oneSignalNotificationHandleActivity, 1);
                            builder.setPositiveButton("Continue", permissionDialogClickListener);
                            NotesSettingsListener notesSettingsListener = new NotesSettingsListener(oneSignalNotificationHandleActivity, 1);
                            builder.setNegativeButton("Later", notesSettingsListener);
                            // The dialog can't be cancelled, so the user must choose Continue or
                            // Later.
                            builder.setCancelable(false);
                            builder.show();
                            return;
                        }
                        AppConstants appConstants2 = AppConstants.INSTANCE;
                        SharedPreferences sharedPreferences2 = oneSignalNotificationHandleActivity.getSharedPreferences("LoginPref", 0);
                        sharedPreferences2.edit();
                        AlertDialog.Builder builder2;
                        if (!sharedPreferences2.getBoolean("nightmode", false)) {
                            builder2 = new AlertDialog.Builder(oneSignalNotificationHandleActivity, in.quaralix.prep.R.style.MyDialogStyle);
                        } else {
                            builder2 = new AlertDialog.Builder(oneSignalNotificationHandleActivity, in.quaralix.prep.R.style.MyDialogStyleNightMode);
                        }

                        builder2.setTitle("Download Progress Notifications Are Disabled.");
                        builder2.setMessage("Please allow notifications to get download updates in the notification panel. Continue to Settings?");
                        OpenSettingsClickListener openSettingsClickListener = new OpenSettingsClickListener(oneSignalNotificationHandleActivity);
                        builder2.setPositiveButton("Continue", openSettingsClickListener);
                        DialogActionClickListener dialogActionClickListener = new DialogActionClickListener(oneSignalNotificationHandleActivity, 2);
                        builder2.setNegativeButton("Later", dialogActionClickListener);
                        builder2.setCancelable(false);
                        builder2.show();
                        return;
                    } else if (!StringUtils.isBlank(oneSignalNotificationHandleActivity.pendingDownloadUrl)) {
                        oneSignalNotificationHandleActivity.downloadArticle(oneSignalNotificationHandleActivity.pendingDownloadUrl);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * i is the tab position that TabLayoutMediator supplies for each tab it creates.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (y) {
            case 1:
                // The model is read from the ObjectRef at configure time, so an element assigned
                // after this object was built is still seen.
                ObjectRef objectRef = (ObjectRef) z;
                int i2 = MockTestFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(objectRef, "$otherTestDataModel");
                Intrinsics.checkNotNullParameter(tab, "tab");
                // Both branches set the same custom layout and then write into its tab_text view.
                // The following check asserts that the custom view now exists.
                tab.setCustomView(in.quaralix.prep.R.layout.custom_mocks_tab);
                View view = tab.getCustomView();
                Intrinsics.checkNotNull(view);
                TextView textView = (TextView) view.findViewById(in.quaralix.prep.R.id.tab_text);
                OtherTestDataModel otherTestDataModel = (OtherTestDataModel) objectRef.element;
                List<Object> examsList;
                Object exam;
                String str = null;
                // Tab i takes the exam at index 2*i, so only even entries become labels: tab 0
                // reads entry 0 and tab 1 reads entry 2. An index past the end of the list throws.
                if (otherTestDataModel != null && (examsList = otherTestDataModel.getExamsList()) != null && (exam = examsList.get(i * 2)) != null) {
                    str = exam.toString();
                }
                // A null model, list or entry leaves str null, and this check then throws instead
                // of showing an empty label.
                Intrinsics.checkNotNull(str);
                textView.setText(str);
                return;
            default:
                // Zone tabs take their label from the zone at the same position in
                // zoneActivity.zones, so that list needs an entry for every tab.
                ZoneActivity zoneActivity = (ZoneActivity) z;
                Intrinsics.checkNotNullParameter(zoneActivity, "this$0");
                Intrinsics.checkNotNullParameter(tab, "tab");
                tab.setCustomView(in.quaralix.prep.R.layout.custom_mocks_tab);
                View view2 = tab.getCustomView();
                Intrinsics.checkNotNull(view2);
                ((TextView) view2.findViewById(in.quaralix.prep.R.id.tab_text)).setText(zoneActivity.zones.get(i).getZoneName());
                return;
        }
    }
}

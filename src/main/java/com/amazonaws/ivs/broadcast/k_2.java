package com.amazonaws.ivs.broadcast;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.dialogs2.DateWheelDialog;

import in.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity;
import in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * y holds a different type for each interface method, and each method casts it to the type it
 * needs.
 */
// the cases R8 folded in from libraries nobody serves (the Facebook SDK's crash-report
// check, ExoPlayer's listener event, a cleanup task and the IVS preset builder: interfaces Builder,
// CriticalSection.Work, FeatureGate.Callback, ListenerGroup.Event) are left out - their types exist
// in no served library or stand-in, and no app code builds a k_2 for them. The app's cases stay.
public final class k_2 implements TabLayoutMediator.TabConfigurationStrategy, TypedLambda {

    public final Object y;

    public k_2(Object target) {
        this.y = target;
    }

    /** The date wheel's value-change callback (its picker interface is a library type nobody serves). */
    public void onValueChange(int i) {
        DateWheelDialog dateWheelDialog = (DateWheelDialog) y;
        int i2 = DateWheelDialog.NO_SELECTION;
        Intrinsics.checkNotNullParameter(dateWheelDialog, "this$0");
        // The new wheel value is stored as the day index without any range check.
        dateWheelDialog.dayIndex = i;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        EdgeLiveAllSessionsActivity edgeLiveAllSessionsActivity = (EdgeLiveAllSessionsActivity) y;
        tab.setCustomView(in.quaralix.prep.R.layout.custom_mocks_tab);
        View view = tab.getCustomView();
        Intrinsics.checkNotNull(view);
        TextView textView = (TextView) view.findViewById(in.quaralix.prep.R.id.tab_text);
        // Html.fromHtml(String, int) exists only from API 24; older versions use the one-argument
        // form. Flag 0 is FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(Html.fromHtml(edgeLiveAllSessionsActivity.getTabTitles().get(i), 0));
        } else {
            textView.setText(Html.fromHtml(edgeLiveAllSessionsActivity.getTabTitles().get(i)));
        }
    }

    @Override
    public void op_3(Object obj) {
        StageViewModel stageViewModel = (StageViewModel) y;
        Device device = (Device) obj;
        Intrinsics.checkNotNullParameter(stageViewModel, "this$0");
        String str = device.getDescriptor().deviceId;
        Stage stage = stageViewModel.stage;
        // Nothing happens when the view model has no stage.
        if (stage != null) {
            stage.refreshStrategy();
        }
    }
}

package com.amazonaws.ivs.broadcast;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.dialogs2.DateWheelDialog;

import errors.ErrorReport;

import features.FeatureGate;

import in.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity;
import in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel;

import nullcheck.KotlinIntrinsics;

import persistence.CleanupStore;

import picker.ValueChangeListener;

import playback.PlaybackListener;

import reporting.ReportFiles;

import sync.CriticalSection;

import util.ListenerGroup;

/**
 * y holds a different type for each interface method, and each method casts it to the type it
 * needs.
 */
public final class k_2 implements Builder, CriticalSection.Work,
        TabLayoutMediator.TabConfigurationStrategy, FeatureGate.Callback, ListenerGroup.Event, ValueChangeListener, TypedLambda {

    public final Object y;

    public k_2(Object target) {
        this.y = target;
    }

    /**
     * y is parsed as an error report only when the result is true. The report is written only if
     * both cause and detail are non-null. Any exception ends the call without effect.
     */
    @Override
    public void onCompleted(boolean z) {
        String str = (String) y;
        try {
            if (z) {
                ErrorReport errorReport = new ErrorReport(str);
                if (!(errorReport.cause == null || errorReport.detail == null)) {
                    ReportFiles.writeFile(errorReport.fileName, errorReport.toString());
                }
            } else {
                return;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onValueChange(int i) {
        DateWheelDialog dateWheelDialog = (DateWheelDialog) y;
        int i2 = DateWheelDialog.NO_SELECTION;
        KotlinIntrinsics.checkParameterNotNull(dateWheelDialog, "this$0");
        // The new wheel value is stored as the day index without any range check.
        dateWheelDialog.dayIndex = i;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        EdgeLiveAllSessionsActivity edgeLiveAllSessionsActivity = (EdgeLiveAllSessionsActivity) y;
        tab.setCustomView(in.quaralix.prep.R.layout.custom_mocks_tab);
        View view = tab.getCustomView();
        KotlinIntrinsics.checkNotNull(view);
        TextView textView = (TextView) view.findViewById(in.quaralix.prep.R.id.tab_text);
        // Html.fromHtml(String, int) exists only from API 24; older versions use the one-argument
        // form. Flag 0 is FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(Html.fromHtml(edgeLiveAllSessionsActivity.tabTitles.get(i), 0));
        } else {
            textView.setText(Html.fromHtml(edgeLiveAllSessionsActivity.tabTitles.get(i)));
        }
    }

    @Override
    public void invoke(Object obj) {
        PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) y;
        ((PlaybackListener) obj).onPlayerEvent(eventInfo);
    }

    @Override
    public void op_3(Object obj) {
        StageViewModel stageViewModel = (StageViewModel) y;
        Device device = (Device) obj;
        KotlinIntrinsics.checkParameterNotNull(stageViewModel, "this$0");
        String str = device.getDescriptor().deviceId;
        Stage stage = stageViewModel.stage;
        // Nothing happens when the view model has no stage.
        if (stage != null) {
            stage.refreshStrategy();
        }
    }

    @Override
    public Object execute() {
        return ((CleanupStore) y).cleanUp();
    }

    @Override
    public Object op(Object obj) {
        return Presets.Configuration.b((BroadcastConfiguration) y, (BroadcastConfiguration.Mixer.Slot) obj);
    }
}

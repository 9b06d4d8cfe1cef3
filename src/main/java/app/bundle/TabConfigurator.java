package app.bundle;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.R;
import in.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity;

import app.nullcheck.KotlinIntrinsics;

import util.ListenerList;

/**
 * owner is cast to the activity in e and to the player in invoke, so an instance only works for
 * the method matching its owner.
 */
public final class TabConfigurator implements ListenerList.Event,
        com.google.android.material.tabs.c_2.b_2 {

    public final Object owner;

    public TabConfigurator(Object owner) {
        this.owner = owner;
    }

    @Override
    public void e(TabLayout.g_2 tab, int position) {
        EdgeLiveClassNewActivity activity = (EdgeLiveClassNewActivity) owner;
        int defaultIndex = EdgeLiveClassNewActivity.DEFAULT_INDEX;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        KotlinIntrinsics.checkNotNullParameter(tab, "tab");
        tab.a(R.layout.custom_mocks_tab);
        View customView = tab.e;
        KotlinIntrinsics.checkNotNull(customView);
        TextView textView = (TextView) customView.findViewById(R.id.tab_text);
        // Titles are HTML, and position must be a valid index into courseTabs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // API 24 and above take the mode flag; older releases only have the one-argument form.
            textView.setText(Html.fromHtml(activity.courseTabs.get(position).getTitle(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(activity.courseTabs.get(position).getTitle()));
        }
    }

    @Override
    public void invoke(Object listener) {
        com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2) owner;
        ((com.google.android.exoplayer2.y.d_2) listener).X(player.P);
    }
}

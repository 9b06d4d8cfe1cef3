/*
 * Holds one owner object and treats it as an EdgeLiveClassNewActivity or as a Player, depending on
 * which interface method is called. As a tab configuration strategy, it inflates a custom tab
 * layout and fills its text from the HTML title of the matching course tab. As a listener event,
 * it passes the player's available commands to each listener.
 */
package app.bundle;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.R;
import in.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabConfigurator implements ListenerSet.Event<Player.Listener>,
        TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Its type must match the role in use: onConfigureTab casts it to the activity and invoke
     * casts it to Player, so a mismatch throws ClassCastException.
     */
    public final Object owner;

    public TabConfigurator(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        EdgeLiveClassNewActivity activity = (EdgeLiveClassNewActivity) owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setCustomView(R.layout.custom_mocks_tab);
        View customView = tab.getCustomView();
        Intrinsics.checkNotNull(customView);
        // position must be a valid index into the activity's courseTabs, or get throws.
        TextView textView = (TextView) customView.findViewById(R.id.tab_text);
        // The overload that takes flags exists from Android N onward, so older versions fall back
        // to the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(activity.courseTabs.get(position).getTitle(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(activity.courseTabs.get(position).getTitle()));
        }
    }

    @Override
    public void invoke(Player.Listener listener) {
        Player player = (Player) owner;
        listener.onAvailableCommandsChanged(player.getAvailableCommands());
    }
}

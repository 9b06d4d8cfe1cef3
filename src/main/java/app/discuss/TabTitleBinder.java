/*
 * Supplies tab titles to a TabLayoutMediator by index into the given list, so tab i shows the
 * list's element i.
 */
package app.discuss;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import in.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity;

import java.util.ArrayList;

public class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final ArrayList titles;

    public TabTitleBinder(DiscussLeaderBoardActivity leaderBoard, ArrayList arrayList) {
        this.titles = arrayList;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // The list needs a CharSequence at every tab position, or the lookup or the cast throws.
        tab.setText((CharSequence) this.titles.get(i));
    }
}

/*
 * Holds the views of a tabbed screen under a CoordinatorLayout: app bar, progress bar, tab strip,
 * a header row with a nested leaderboard item binding, and a ViewPager2. getRoot returns the
 * coordinator.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding2 implements ViewBinding {
    public final CoordinatorLayout coordinatorRoot;
    public final AppBarLayout appBar;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final TableRow tableRow;
    public final LeaderboardItemBinding headerBinding;
    public final ImageView imageView;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    /**
     * Keeps nine of its fourteen arguments; containerLayout, infoLayout, subtitleText,
     * contentLayout and topRow are accepted but not stored. The two TableRow arguments, tableRow
     * and topRow, share a type, so passing them in the wrong order compiles and silently stores
     * the wrong row.
     */
    public TabbedPagerBinding2(CoordinatorLayout coordinatorRoot, AppBarLayout appBar, ProgressBar progressBar, RelativeLayout containerLayout, TabLayout tabLayout, TableRow tableRow, LeaderboardItemBinding headerBinding, RelativeLayout infoLayout, TextView subtitleText, ImageView imageView, RelativeLayout contentLayout, TextView titleText, TableRow topRow, ViewPager2 viewPager) {
        this.coordinatorRoot = coordinatorRoot;
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.tableRow = tableRow;
        this.headerBinding = headerBinding;
        this.imageView = imageView;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return coordinatorRoot;
    }
}

/*
 * Keeps the eight views of the upgrade screen as final fields filled once by the constructor. It
 * does no inflation or lookup, so its creator supplies every view, and getRoot gives back the
 * outer layout typed as RelativeLayout.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_test_upgrade: plan tabs over a pager, with a progress bar and a try-again layer.
 */
public final class ActivityTestUpgradeBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppBarLayout appbar;
    public final LinearLayout llTryAgainLayer;
    public final ProgressBar pbProgress;
    public final RelativeLayout rlParent;
    public final TabLayout tabsUpgrade;
    public final Toolbar toolbar;
    public final ViewPager vpUpgrade;

    /**
     * rootView and rlParent share a type, so passing each in the other's place compiles and binds
     * the wrong layout; match the declared order.
     */
    public ActivityTestUpgradeBinding(RelativeLayout rootView, AppBarLayout appbar, LinearLayout llTryAgainLayer,
            ProgressBar pbProgress, RelativeLayout rlParent, TabLayout tabsUpgrade, Toolbar toolbar, ViewPager vpUpgrade) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.llTryAgainLayer = llTryAgainLayer;
        this.pbProgress = pbProgress;
        this.rlParent = rlParent;
        this.tabsUpgrade = tabsUpgrade;
        this.toolbar = toolbar;
        this.vpUpgrade = vpUpgrade;
    }

    /**
     * Returns the narrowed type, so callers need no cast to use the root as a RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

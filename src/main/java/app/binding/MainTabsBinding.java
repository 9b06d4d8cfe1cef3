/*
 * Holds the live-class screen's views. inflate builds it from live3_edge_live_class_new by id
 * lookups and passes the results to a constructor that keeps ten of them as fields. The layout
 * root fills rootLayout and two further RelativeLayout slots, and the tabs holder is wrapped in a
 * DualLayoutBinding that receives the holder as both of its arguments.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class MainTabsBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView appLogo;

    @NonNull
    public final DualLayoutBinding layoutTab;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout thirdLayout;

    @NonNull
    public final RelativeLayout toolbarContainer;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final TabLayout walletTab;

    @NonNull
    public final Toolbar walletToolbar;

    @NonNull
    public final RelativeLayout walletToolbarCover;

    @NonNull
    public final ViewPager2 walletViewpager;

    /**
     * The AppBarLayout argument, relativeLayout2 and relativeLayout4 are accepted but not stored.
     */
    public MainTabsBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull DualLayoutBinding dualLayoutBinding, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull AppCompatTextView appCompatTextView, @NonNull ViewPager2 viewPager2) {
        this.rootLayout = relativeLayout;
        this.appLogo = appCompatImageView;
        this.layoutTab = dualLayoutBinding;
        this.thirdLayout = relativeLayout3;
        this.walletToolbarCover = relativeLayout5;
        this.toolbarContainer = relativeLayout6;
        this.walletTab = tabLayout;
        this.walletToolbar = toolbar;
        this.toolbarTitle = appCompatTextView;
        this.walletViewpager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // For bindings built by inflate, this is the inflated layout root.
        return this.rootLayout;
    }

    /**
     * The live-class screen's layout: toolbar with title and logo, the course tabs (in a holder),
     * and three stacked states under the app bar: content (thirdLayout, with the pager), no
     * internet (walletToolbarCover) and progress (toolbarContainer).
     */
    public static MainTabsBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root detached, for the caller to
        // attach.
        View root = inflater.inflate(in.quaralix.prep.R.layout.live3_edge_live_class_new, null, false);
        // These plain findViewById calls are not null-checked, so an id missing from the layout
        // leaves null in the matching field instead of failing here. The tabs holder must be a
        // LinearLayout for this assignment to succeed.
        android.widget.LinearLayout tabsHolder = root.findViewById(in.quaralix.prep.R.id.live3_tabs_holder);
        // The root is cast to RelativeLayout and passed in the first, fifth and seventh positions;
        // each other lookup is cast to its parameter's type.
        return new MainTabsBinding((RelativeLayout) root,
                (AppBarLayout) root.findViewById(in.quaralix.prep.R.id.live3_appbar),
                (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_logo),
                new DualLayoutBinding(tabsHolder, tabsHolder),
                (RelativeLayout) root,
                (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_rl_content),
                (RelativeLayout) root,
                (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_rl_no_internet),
                (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_rl_progress),
                (TabLayout) root.findViewById(in.quaralix.prep.R.id.live3_tabs),
                (Toolbar) root.findViewById(in.quaralix.prep.R.id.live3_toolbar),
                (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_toolbar_title),
                (ViewPager2) root.findViewById(in.quaralix.prep.R.id.live3_pager));
    }
}

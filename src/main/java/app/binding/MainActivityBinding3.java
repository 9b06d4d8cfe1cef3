/*
 * Binds a main screen: a RelativeLayout root with a drawer, toolbar and tab bar, two pagers,
 * progress bars, switches, search and empty-state areas, a floating action button and a nested
 * calendar-picker binding. The single constructor receives every view of the layout but copies
 * only some of them into public final fields. The other arguments are dropped and cannot be
 * reached through this object. getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.views.LoopViewPager;

public final class MainActivityBinding3 implements ViewBinding {

    public final FloatingActionButton fabAction;
    /**
     * A nested binding for an included layout rather than a view, so its own views are reached
     * through it.
     */
    public final CalendarPickerBinding navigationInclude;
    public final RelativeLayout contentLayout;
    public final FrameLayout frameContainer;
    /**
     * A LoopViewPager, kept separately from viewPager, which is a plain ViewPager.
     */
    public final LoopViewPager loopPager;
    public final ProgressBar progressBar2;
    public final LinearLayout bottomContainer;
    public final RelativeLayout searchBody;
    public final RelativeLayout emptyLayout;
    public final Toolbar toolbar;
    public final TextView headerText;
    public final TextView badgeText;
    public final View overlayView;
    public final RelativeLayout bottomSheet;
    public final RelativeLayout root;
    public final TextView tabTitle;
    public final TextView counterText;
    public final View divider;
    public final TextView hintText;
    public final ViewPager viewPager;
    public final RelativeLayout searchLayout;
    public final TextView statusText;
    public final ProgressBar progressBar1;
    public final TabLayout tabLayout;
    public final AppCompatTextView actionText;
    public final LinearLayout tabContainer;
    public final DrawerLayout drawerLayout;
    public final TextView footerText;
    public final ProgressBar progressBar3;
    public final AppCompatImageView menuIcon;
    public final Button retryButton;
    public final SwitchCompat switch1;
    public final SwitchCompat switch2;

    /**
     * Arguments such as primaryButton, backButton, searchIcon, the three tab icons, appBarLayout,
     * the filter views and actionLayout are not stored. Exposing one of them means adding both a
     * field and an assignment here.
     */
    public MainActivityBinding3(
            RelativeLayout root,
            RelativeLayout contentLayout,
            Button primaryButton,
            Button backButton,
            CalendarPickerBinding navigationInclude,
            DrawerLayout drawerLayout,
            FrameLayout frameContainer,
            ImageView searchIcon,
            RelativeLayout bottomSheet,
            TextView badgeText,
            FloatingActionButton fabAction,
            View overlayView,
            TextView headerText,
            AppCompatImageView menuIcon,
            AppCompatImageView searchTabIcon,
            AppCompatImageView profileTabIcon,
            AppCompatImageView settingsTabIcon,
            LinearLayout tabContainer,
            LinearLayout searchHeader,
            LinearLayout subjectListLayout,
            RelativeLayout questionTabLayout,
            LinearLayout subjectContainer,
            LoopViewPager loopPager,
            RelativeLayout subjectTabLayout,
            ProgressBar progressBar1,
            ProgressBar progressBar2,
            ProgressBar progressBar3,
            View divider,
            LinearLayout bottomContainer,
            RelativeLayout searchLayout,
            RelativeLayout searchContainer,
            RelativeLayout searchBody,
            RelativeLayout refreshLayout,
            RelativeLayout settingsContainer,
            RelativeLayout resourceLayout,
            RelativeLayout filterBar,
            RelativeLayout filterContainer,
            RelativeLayout filterTabLayout,
            ImageView filterIcon,
            LinearLayout searchContent,
            Button retryButton,
            SwitchCompat switch1,
            SwitchCompat switch2,
            TabLayout tabLayout,
            AppCompatTextView actionText,
            TextView tabTitle,
            Toolbar toolbar,
            AppBarLayout appBarLayout,
            TextView statusText,
            TextView counterText,
            AppCompatTextView actionTextSecondary,
            TextView hintText,
            LinearLayout actionLayout,
            RelativeLayout emptyLayout,
            TextView footerText,
            ViewPager viewPager
    ) {
        // The assignments copy references only, and no argument is checked for null, so a view
        // missing from the layout becomes a null field.
        this.root = root;
        this.contentLayout = contentLayout;
        this.navigationInclude = navigationInclude;
        this.drawerLayout = drawerLayout;
        this.frameContainer = frameContainer;
        this.bottomSheet = bottomSheet;
        this.badgeText = badgeText;
        this.fabAction = fabAction;
        this.overlayView = overlayView;
        this.headerText = headerText;
        this.menuIcon = menuIcon;
        this.tabContainer = tabContainer;
        this.loopPager = loopPager;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.divider = divider;
        this.bottomContainer = bottomContainer;
        this.searchLayout = searchLayout;
        this.searchBody = searchBody;
        this.retryButton = retryButton;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.tabLayout = tabLayout;
        this.tabTitle = tabTitle;
        this.toolbar = toolbar;
        this.statusText = statusText;
        this.counterText = counterText;
        // The actionText field takes the actionTextSecondary argument, and the parameter named
        // actionText is not used.
        this.actionText = actionTextSecondary;
        this.hintText = hintText;
        this.emptyLayout = emptyLayout;
        this.footerText = footerText;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        // Returns the root passed first to the constructor, not drawerLayout or contentLayout.
        return root;
    }
}

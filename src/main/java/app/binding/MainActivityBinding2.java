/*
 * Holds the views of a main screen: an app bar with a collapsing toolbar, header icons, a tab
 * strip with a ViewPager2, a RecyclerView, a content frame and several status texts. The
 * constructor takes every view already found and copies some of them into final fields. getRoot
 * returns the outer RelativeLayout. Nothing here inflates or looks up views, so the caller must
 * supply them in the constructor's parameter order, which differs from the field order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class MainActivityBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final AppCompatImageView notifyIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final RelativeLayout tabContainer;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView timerText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RelativeLayout toolbarContainer;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The collapsing toolbar, the included layout's binding, the footer layout and the Toolbar are
     * accepted but not stored. Many parameters share a type, so a misordered argument compiles and
     * binds the wrong view.
     */
    public MainActivityBinding2(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull RelativeLayout bindActivityMainLlHeader, @NonNull RelativeLayout bindActivityMainRlHeader,
            @NonNull AppCompatButton actionButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout contentFrame,
            @NonNull AppCompatImageView menuIcon, @NonNull AppCompatImageView searchIcon,
            @NonNull androidx.viewbinding.ViewBinding includedLayout, @NonNull AppCompatImageView notifyIcon,
            @NonNull RelativeLayout tabContainer, @NonNull RelativeLayout footerLayout,
            @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView countText, @NonNull AppCompatTextView statusText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView timerText,
            @NonNull AppCompatTextView titleText, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        // The bindActivityMainLlHeader argument becomes headerLayout and bindActivityMainRlHeader
        // becomes toolbarContainer. Swapping those two arguments swaps these fields.
        this.headerLayout = bindActivityMainLlHeader;
        this.toolbarContainer = bindActivityMainRlHeader;
        this.actionButton = actionButton;
        this.coordinatorLayout = coordinatorLayout;
        this.contentFrame = contentFrame;
        this.menuIcon = menuIcon;
        this.searchIcon = searchIcon;
        this.notifyIcon = notifyIcon;
        // tabContainer is the RelativeLayout that follows notifyIcon, and footerLayout, next in
        // line, is dropped.
        this.tabContainer = tabContainer;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        // The five text views arrive in the order count, status, subtitle, timer, title but are
        // assigned by name. Matching must therefore follow the parameter list, not the field list.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timerText = timerText;
        this.countText = countText;
        this.statusText = statusText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
